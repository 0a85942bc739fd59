package app.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.quasarix.otoreport.library.DatabaseHandler;
import com.quasarix.otoreport.library.MemberInfo;

/**
 * The signed-in member from the app's database, published again after each change. Called on the
 * main thread.
 */
public class UserViewModel extends AndroidViewModel {
    private final DatabaseHandler db;
    private final MutableLiveData<MemberInfo> memberInfo = new MutableLiveData<>();

    public UserViewModel(@NonNull Application application) {
        super(application);
        db = new DatabaseHandler(application);
        memberInfo.setValue(db.getMember());
    }

    /**
     * The constructor an activity's default factory picks. It passes that activity's Application,
     * whereas the shared AndroidViewModelFactory keeps the first Application it was given (a
     * different one in each Robolectric test).
     */
    public UserViewModel(@NonNull Application application, @NonNull SavedStateHandle state) {
        this(application);
    }

    public LiveData<MemberInfo> getMemberInfo() {
        return memberInfo;
    }

    /** Runs DatabaseHandler.updateTable, then publishes the stored member. */
    public void updateTable(String table, String values, String id) {
        db.updateTable(table, values, id);
        refresh();
    }

    public void refresh() {
        memberInfo.setValue(db.getMember());
    }

    /** Deletes the stored member and publishes the empty member. */
    public void logout() {
        db.deleteMember();
        memberInfo.setValue(new MemberInfo());
    }
}
