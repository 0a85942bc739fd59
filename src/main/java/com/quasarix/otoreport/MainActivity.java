package com.quasarix.otoreport;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quasarix.otoreport.library.GlobalVariables;

import app.home.HomeFragment;
import app.home.HomeFragment2;
import app.home.UserViewModel;

/**
 * Launcher. Shows the home screen picked by the "home" extra for the stored member; the
 * UserViewModel is scoped to this activity so its home fragment shares it.
 */
public class MainActivity extends AppCompatActivity {

    private UserViewModel userViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // The restart built by MenuNavigator's exit carries keluar=true and closes the app here.
        if (getIntent().getBooleanExtra("keluar", false)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        if (getIntent().getBooleanExtra("logout", false)) {
            userViewModel.logout();
        }
        if (savedInstanceState == null) {
            int home = getIntent().getIntExtra("home", 0);
            String idmem = userViewModel.getMemberInfo().getValue().getMemberId();
            Fragment fragment = home == 1 ? HomeFragment.newInstance(home, idmem)
                    : HomeFragment2.newInstance(home, idmem);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalVariables g = GlobalVariables.getInstance();
        if (Boolean.TRUE.equals(g.getRefreshMain())) {
            g.setRefreshMain(false);
            userViewModel.refresh();
        }
    }
}
