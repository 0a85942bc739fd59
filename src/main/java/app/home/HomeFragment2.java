/*
 * Builds the member home screen from three sources: fragment arguments read in onCreate, member
 * data from the activity's UserViewModel, and link and scroll requests from the activity's
 * HomeViewModel. onViewCreated sets up the member labels, two horizontal banner lists and the menu
 * tiles, then subscribes to both view models. Each banner list gets a first step at 500 ms and
 * then a loop on the main-thread handler that reschedules itself every 5000 ms. The lifecycle
 * callbacks and setAutoScroll only flip autoScrollEnabled, which each step reads before moving.
 * Member updates go through bindProfile, which refills the labels and shows or hides tiles by
 * matching the member type against each MenuEntry's exclusion string.
 */
package app.home;

import databinding.HomeBinding;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.TiketDepositActivity;
import com.quasarix.otoreport.TukarKomisiActivity;
import com.quasarix.otoreport.TukarPoinSaldoActivity;
import com.quasarix.otoreport.library.MemberInfo;
import com.quasarix.otoreport.library.MenuEntry;
import com.quasarix.otoreport.library.RecyclerSnapAttacher;
import com.quasarix.otoreport.library.TokenMatcher;
import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home screen fragment. It shows the member summary from the activity-scoped UserViewModel, two
 * horizontal banner lists that scroll on their own, and a grid of menu tiles whose visibility
 * depends on the member type. Scrolling only happens while autoScrollEnabled is true, which the
 * lifecycle callbacks and setAutoScroll switch.
 */
public class HomeFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Valid only between onCreateView and onDestroyView. It is nulled in onDestroyView, so nothing
     * may read it after that.
     */
    private HomeBinding binding;
    /**
     * Scoped to the activity and handed to both BannerAdapter instances. Its link and auto-scroll
     * LiveData lead back here to openLink and setAutoScroll.
     */
    private HomeViewModel homeViewModel;
    /**
     * Obtained from the activity in onCreate, so this fragment observes the same member data that
     * other parts of that activity post.
     */
    private UserViewModel summaryViewModel;
    /**
     * Read from the "home" argument in onCreate.
     */
    private int homeTab;
    /**
     * Non-null only while a 3-second resume of auto-scroll is pending. setAutoScroll creates it
     * and clears it.
     */
    private Handler resumeHandler;
    /**
     * Main-looper handler created in onViewCreated. It carries the first steps and the repeating
     * loops of both banner lists, and its queue is emptied in onDestroyView and onDestroy.
     */
    private Handler handler;
    setting settings;

    private TextView nameText;
    private TextView balanceText;
    private TextView walletText;
    private TextView commissionText;
    private TextView pointsText;
    /**
     * Assigned from binding.textTicker in bindProfile. onResume writes to it through this field.
     */
    private TextView infoTicker;

    /**
     * Created once per view in onViewCreated. Every tile click and every non-empty link from
     * HomeViewModel ends in its open call with a numeric code string.
     */
    MenuNavigator menuNav;
    /**
     * Raw list of MenuEntry. It is rebuilt in each onViewCreated, so its views always belong to
     * the current binding. Both visibility loops cast each element back to MenuEntry.
     */
    private ArrayList menuEntries;
    /**
     * The member's type from getMemberType(). It is wrapped in '|' when matched against exclusion
     * lists.
     */
    private String currentMemberType;
    /**
     * Set in onCreate from getScreenWidth and halved on devices that isHighMemoryDevice rejects.
     */
    int screenWidth;
    /**
     * Half of screenWidth. For example, a 1080 px wide high-memory device gives 540, and a
     * low-memory one gives 1080/2/2 = 270.
     */
    int itemWidth;
    /**
     * Read by every scroll step. Steps that find it false skip the scroll, but the repeating loops
     * keep running.
     */
    boolean autoScrollEnabled = false;
    boolean isStarted = false;

    String pendingLink = "";
    String pendingTitle = "";
    String pendingSubtitle = "";
    String pendingAmount = "";
    String pendingNote = "";
    String pendingStatus = "";
    /**
     * Both buttons and tiles get their own listeners, and no view in this class is given this as
     * its listener, so the method is empty.
     */
    @Override
    public void onClick(View v){
    }
    /**
     * Starts as an empty MemberInfo. bindProfile replaces it, and onResume redraws from whatever
     * it holds.
     */
    MemberInfo profile = new MemberInfo();

    /**
     * Scratch reference used while building the banner lists. Each entry is a fresh HashMap, so
     * entries already added to a list are not overwritten.
     */
    HashMap currentMap;

    /**
     * Filled from the "idmem" argument in onCreate. The banner lists are only built when it is
     * non-empty.
     */
    String memberIdArg = "";

    /** Factory; menyimpan home dan idmem di arguments */
    public static HomeFragment2 newInstance(int home, String idmem) {
        // Values go into the arguments Bundle rather than fields, because the framework restores a
        // fragment's arguments when it recreates the fragment. onCreate depends on both keys being
        // present.
        HomeFragment2 f = new HomeFragment2();
        Bundle args = new Bundle();
        args.putInt("home", home);
        args.putString("idmem", idmem);
        f.setArguments(args);
        return f;
    }



    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = HomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onPause() {
        super.onPause();

        // Pauses scroll steps while the fragment is not in the foreground. onResume turns them
        // back on.
        autoScrollEnabled = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The TextView fields still point at the old views after this. onViewCreated reassigns
        // them from the new binding.
        binding = null;
        // Ends both scroll loops, which hold this view's lists. onViewCreated starts new ones.
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Counts a device as high-memory only if it is not flagged low-RAM and its per-app memory
     * class is at least 128 MB. For example, 256 gives true and 96 gives false. It needs an
     * attached activity, and it is called from onCreate.
     */
    boolean isHighMemoryDevice() {
        ActivityManager am =
                (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        return !am.isLowRamDevice() && am.getMemoryClass() >= 128;
    }
    @Override
    public void onStop (){
        super.onStop();
        autoScrollEnabled = false;
    }
    @Override
    public void onResume (){
        super.onResume();
        // Re-enables scrolling, then redraws the ticker, labels and tile visibility from profile.
        // Before the first bindProfile, profile is the empty MemberInfo, and each block runs only
        // when its field is non-empty.
        autoScrollEnabled = true;
        if(!profile.getInfoText().isEmpty()){
           // String.replace swaps every occurrence of each placeholder. For example, info "ID
           // [idmember] saldo [saldo]" with member id M01 and balance 5000 becomes "ID M01 saldo
           // 5000".
           String tickerText = profile.getInfoText()
                    .replace("[idmember]",profile.getMemberId())
                    .replace("[saldo]",profile.getBalance())
                    .replace("[komisi]",profile.getCommission())
                    .replace("[nama]",profile.getName())
                    .replace("[poin]",profile.getPoints());
            infoTicker.setText(tickerText);
            infoTicker.setSelected(true);

            if(!profile.getMemberType().isEmpty()) {
                currentMemberType = profile.getMemberType();
            }

        }
        // The balance goes into two views, balanceText and walletText.
        if(!profile.getMemberId().isEmpty()) {
            nameText.setText(profile.getName());
            balanceText.setText(profile.getBalance());
            walletText.setText(profile.getBalance());
            commissionText.setText(profile.getCommission());
            pointsText.setText(profile.getPoints());
        }
       // Re-applies tile visibility on each resume. The type is wrapped in pipes so that it is
       // looked up as a whole entry of the pipe-separated exclusion string: type R is searched as
       // |R| in a list such as |A|AL|CANV|R|U|.
       if(!profile.getMemberType().isEmpty()) {
            currentMemberType = profile.getMemberType();
           for (int i = 0; i < menuEntries.size(); i++) {
               MenuEntry item = (MenuEntry)menuEntries.get(i);
               boolean condition = TokenMatcher.containsToken(
                       item.getExcludedTypes(),
                       "|" + this.currentMemberType + "|"
               );

               View target = item.getView();

               if (condition) {
                   target.setVisibility(View.GONE);   // hilang + tidak makan space
               } else {
                   target.setVisibility(View.VISIBLE);
               }
           }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        autoScrollEnabled = false;
        // Empties the handler queue again and stops all scroll steps.
        handler.removeCallbacksAndMessages(null);
    }
    /** Hitung lebar layar dengan cara kompatibel semua versi Android */
    public static int getScreenWidth(Activity activity) {
        // On API 30 and later it takes the current window bounds minus the left and right
        // system-bar insets. For example, bounds of 2400 with a 126 px bar on one side give 2274.
        // Older versions return the default display's widthPixels, with no inset subtraction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {  // API 30+
            WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
            Insets insets = metrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            return metrics.getBounds().width() - insets.left - insets.right;
        } else {  // API lama
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        }
    }



    /** Scroll sekali ke item berikutnya (endless) */
    private void scrollBannerNext(LinearLayoutManager linearLayoutManager, BannerAdapter adapter, RecyclerView recyclerView) {
        // One step past the last fully shown item. On the last index it wraps to 0, so with 7 items 3→4
        // and 6→0. A value above the last index does nothing.
        if (!autoScrollEnabled) return;

        // This call returns RecyclerView.NO_POSITION (-1) when no item is fully visible. With 7
        // items, -1 is below 6, so the scroll goes to item 0.
        int last = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        if (last < adapter.getItemCount() - 1) {
            int next = last + 1;
            // A new empty State is passed on each call, and LinearLayoutManager uses it to start
            // its smooth scroller.
            RecyclerView.State sm =
                    new RecyclerView.State();
            linearLayoutManager.smoothScrollToPosition(recyclerView, sm, next);
        } else if (last == adapter.getItemCount() - 1) {
            int next = 0;
            RecyclerView.State sm =
                    new RecyclerView.State();
            linearLayoutManager.smoothScrollToPosition(recyclerView, sm, next);
        }
    }
    /**
     * Applies the same step rule as scrollBannerNext, then always schedules itself again after
     * intervalMs. Because of this, a paused list picks up its steps as soon as the flag turns
     * true, with no new scheduling. A null RecyclerView ends the loop.
     */
    private void scrollBannerStep(RecyclerView v, LinearLayoutManager lm, BannerAdapter adapter, int intervalMs) {
        if(autoScrollEnabled) {
            if (v != null) {
                int last = lm.findLastCompletelyVisibleItemPosition();
                if (last < adapter.getItemCount() - 1) {
                    int next = last + 1;
                    RecyclerView.State sm =
                            new RecyclerView.State();
                    lm.smoothScrollToPosition(v, sm, next);
                } else if (last == adapter.getItemCount() - 1) {
                    int next = 0;
                    RecyclerView.State sm =
                            new RecyclerView.State();
                    lm.smoothScrollToPosition(v, sm, next);
                }
            }
        }
        // Jadwalkan scroll berikutnya setelah intervalMs
        if (v != null)
            scheduleAutoScroll(intervalMs, lm, adapter, v);
    }
    /**
     * Same step rule as scrollBannerNext, applied to the promo list. It runs only once, as the
     * promo list's first step at 500 ms.
     */
    private void scrollPromoNext(LinearLayoutManager promoLayoutManager, BannerAdapter adapter, RecyclerView recyclerView) {
        if (!autoScrollEnabled) return;

        int last = promoLayoutManager.findLastCompletelyVisibleItemPosition();
        if (last < adapter.getItemCount() - 1) {
            int next = last + 1;
            RecyclerView.State sm =
                    new RecyclerView.State();
            promoLayoutManager.smoothScrollToPosition(recyclerView, sm, next);
        } else if (last == adapter.getItemCount() - 1) {
            int next = 0;
            RecyclerView.State sm =
                    new RecyclerView.State();
            promoLayoutManager.smoothScrollToPosition(recyclerView, sm, next);
        }
    }
    /**
     * Posts one delayed step, and scrollBannerStep keeps the chain going from there. Each call
     * starts a separate chain, so calling it twice for the same list would double that list's step
     * rate.
     */
    private void scheduleAutoScroll(int intervalMs, LinearLayoutManager lm, BannerAdapter adapter, RecyclerView v) {
        handler.postDelayed(() -> scrollBannerStep(v, lm, adapter, intervalMs), intervalMs);
    }

    /**
     * Each tile handler passes its fixed code to menuNav.open. The code matches the one in the
     * tile's MenuEntry and in its binding name.
     */
    private void onMenuItem192091Click(@NonNull View view) {

        menuNav.open("192091");
    }


    /**
     * Ignores data with an empty member id. Tile visibility is recomputed only when the member
     * type differs from the previous profile's and tiles exist. The first real update differs from
     * the empty starting profile, so it usually applies.
     */
    private void bindProfile(MemberInfo data) {
        if (!data.getMemberId().isEmpty()) {
            if(!profile.getMemberType().equals(data.getMemberType()) && !menuEntries.isEmpty()) {
                for (int i = 0; i < menuEntries.size(); i++) {
                    MenuEntry item = (MenuEntry)menuEntries.get(i);
                    boolean condition = TokenMatcher.containsToken(
                            item.getExcludedTypes(),
                            "|" + data.getMemberType() + "|"
                    );

                    View target = item.getView();

                    if (condition) {
                        target.setVisibility(View.GONE);   // hilang + tidak makan space
                    } else {
                        target.setVisibility(View.VISIBLE);
                    }
                }
            }

           // Stores the new data so that onResume can redraw from it later.
           profile = data;
           currentMemberType = data.getMemberType();
           nameText.setText(data.getName());
           balanceText.setText(data.getBalance());
           walletText.setText(data.getBalance());
           commissionText.setText(data.getCommission());
           pointsText.setText(data.getPoints());
           // The ticker field is first assigned here, so onResume writes to it only after at least
           // one update has arrived.
           infoTicker = binding.textTicker;
           if(!data.getInfoText().isEmpty()){
                // Uses the same placeholders as onResume. The only difference is that [poin] is
                // replaced before [nama].
                String tickerText = data.getInfoText()
                       .replace("[idmember]",data.getMemberId())
                       .replace("[saldo]",data.getBalance())
                       .replace("[komisi]",data.getCommission())
                       .replace("[poin]",data.getPoints())
                       .replace("[nama]",data.getName());
               infoTicker.setText(tickerText);
               infoTicker.setSelected(true);



               if(!data.getMemberType().isEmpty()) {
                   currentMemberType = data.getMemberType();

               }
           }
        }
    }
    /**
     * Same pattern as the other tile handlers: it opens the tile's own code.
     */
    private void onMenuItem276366Click(@NonNull View view) {

        menuNav.open("276366");
    }

    private void onMenuItem456956Click(@NonNull View view) {

        menuNav.open("456956");
    }

    private void onMenuItem366841Click(@NonNull View view) {

        menuNav.open("366841");
    }

    private void onMenuItem215923Click(@NonNull View view) {

        menuNav.open("215923");
    }

    private void onMenuItem457062Click(@NonNull View view) {

        menuNav.open("457062");
    }

    private void onMenuItem250138Click(@NonNull View view) {

        menuNav.open("250138");
    }

    private void onMenuItem366842Click(@NonNull View view) {

        menuNav.open("366842");
    }

    private void onMenuItem457060Click(@NonNull View view) {

        menuNav.open("457060");
    }

    private void onMenuItem269687Click(@NonNull View view) {

        menuNav.open("269687");
    }

    private void onMenuItem248811Click(@NonNull View view) {

        menuNav.open("248811");
    }

    private void onMenuItem357632Click(@NonNull View view) {

        menuNav.open("357632");
    }

    private void onMenuItem209890Click(@NonNull View view) {

        menuNav.open("209890");
    }

    private void onMenuItem191514Click(@NonNull View view) {

        menuNav.open("191514");
    }

    private void onMenuItem372869Click(@NonNull View view) {

        menuNav.open("372869");
    }

    private void onMenuItem191522Click(@NonNull View view) {

        menuNav.open("191522");
    }

    private void onMenuItem209889Click(@NonNull View view) {

        menuNav.open("209889");
    }

    private void onMenuItem366843Click(@NonNull View view) {

        menuNav.open("366843");
    }

    private void onMenuItem336103Click(@NonNull View view) {

        menuNav.open("336103");
    }

    private void onMenuItem191512Click(@NonNull View view) {

        menuNav.open("191512");
    }

    private void onMenuItem191518Click(@NonNull View view) {

        menuNav.open("191518");
    }

    private void onMenuItem457061Click(@NonNull View view) {

        menuNav.open("457061");
    }

    private void onMenuItem194772Click(@NonNull View view) {

        menuNav.open("194772");
    }

    private void onMenuItem193433Click(@NonNull View view) {

        menuNav.open("193433");
    }

    private void onMenuItem191515Click(@NonNull View view) {

        menuNav.open("191515");
    }

    private void onMenuItem372868Click(@NonNull View view) {

        menuNav.open("372868");
    }

    private void onMenuItem191517Click(@NonNull View view) {

        menuNav.open("191517");
    }

    private void onMenuItem372870Click(@NonNull View view) {

        menuNav.open("372870");
    }

    private void onMenuItem336083Click(@NonNull View view) {

        menuNav.open("336083");
    }

    private void onMenuItem457063Click(@NonNull View view) {

        menuNav.open("457063");
    }

    private void onMenuItem191523Click(@NonNull View view) {

        menuNav.open("191523");
    }

    /**
     * Last tile handler. It is bound to menu191519 in onViewCreated.
     */
    private void onMenuItem191519Click(@NonNull View view) {

        menuNav.open("191519");
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here, so the fragment is expected to be created through
        // newInstance, which sets both "home" and "idmem".
        super.onCreate(savedInstanceState);
        // Baca home dan idmem dari arguments
        homeTab = getArguments().getInt("home");
        memberIdArg = getArguments().getString("idmem");

        // Measured once per fragment instance. On a low-memory device the width is halved, so 1080
        // becomes 540 before itemWidth takes half again.
        screenWidth = getScreenWidth(getActivity());
        if(!isHighMemoryDevice()) {
            screenWidth /= 2;
        }
        itemWidth = screenWidth / 2;
        // ViewModel bersama dari activity
        summaryViewModel =
                new ViewModelProvider(requireActivity())
                        .get(UserViewModel.class);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Built from the host activity, and a new instance is made each time the view is created.
        settings = new setting(getActivity());
        // Set true before the lists are built so that the 500 ms first steps are not skipped.
        autoScrollEnabled = true;

        // The same activity-scoped instance is passed to both BannerAdapter instances below, which
        // tie the banner lists to the link and auto-scroll observers at the end of this method.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // Created here, before any scroll step is posted. onDestroyView and onDestroy both use it
        // to cancel steps.
        handler= new Handler(Looper.getMainLooper());
        menuNav = new MenuNavigator(getActivity(), profile);
        // A new list is made for each view so that no entry keeps a view from a destroyed binding.
        menuEntries = new ArrayList();

        nameText = binding.textName;
        balanceText = binding.textBalance;
        walletText = binding.textWallet;
        commissionText = binding.textCommission;
        pointsText = binding.textPoints;

        // The view lifecycle owner stops delivery after onDestroyView, while binding is null.
        // LiveData also delivers its current value on start, so an already loaded member is drawn
        // at once. The lambda parameter hides the profile field.
        summaryViewModel.getMemberInfo().observe(
                getViewLifecycleOwner(),
                profile -> { bindProfile(profile); });
        // Both banner lists depend on a member id passed in the arguments. Without one, only
        // buttons and tiles are set up.
        if (!memberIdArg.isEmpty()) {
            RecyclerView recyclerView;
            LinearLayoutManager linearLayoutManager;
            ArrayList arrayList;
            arrayList = new ArrayList();
            currentMap = new HashMap();
            // Each banner map holds "gambar" (an image resource id as a string), "jenis" (a kind
            // code) and "link", and BannerAdapter reads these keys. The first entry has kind 1 and
            // no link; the others have kind 2 and a web link.
            currentMap.put("gambar", String.valueOf(2131689525));
            currentMap.put("jenis","1");
            currentMap.put("link", "");
            arrayList.add(currentMap);

            currentMap = new HashMap();
            currentMap.put("gambar", String.valueOf(2131689524));
            currentMap.put("jenis", "2");
            currentMap.put("link", "https://portal.example/");
            arrayList.add(currentMap);

            currentMap = new HashMap();
            currentMap.put("gambar", String.valueOf(2131689523));
            currentMap.put("jenis", "2");
            currentMap.put("link", "https://portal.example/");
            arrayList.add(currentMap);

            currentMap = new HashMap();
            currentMap.put("gambar", String.valueOf(2131689522));
            currentMap.put("jenis", "2");
            currentMap.put("link", "https://portal.example/");
            arrayList.add(currentMap);

            currentMap = new HashMap();
            currentMap.put("gambar", String.valueOf(2131689521));
            currentMap.put("jenis", "2");
            currentMap.put("link", "https://portal.example/");
            arrayList.add(currentMap);

            currentMap = new HashMap();
            currentMap.put("gambar", String.valueOf(2131689520));
            currentMap.put("jenis", "2");
            currentMap.put("link", "https://portal.example/");
            arrayList.add(currentMap);

            currentMap = new HashMap();
            currentMap.put("gambar", String.valueOf(2131689519));
            currentMap.put("jenis", "2");
            currentMap.put("link", "https://portal.example/");
            arrayList.add(currentMap);

            // The view is checked for null before the list is set up, and the promo list below is
            // built whatever this check gives.
            recyclerView = binding.listBanner;
            if(recyclerView!=null) {

                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

                BannerAdapter bannerAdapter2 = new BannerAdapter(getActivity(), arrayList, R.layout.banner_item, 170, homeViewModel);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(bannerAdapter2);
                recyclerView.setOnFlingListener(null);                 // pastikan belum di-attach
                new RecyclerSnapAttacher().attachToRecyclerView(recyclerView);

                // Schedules the first step at 500 ms; the repeating chain then starts at 5000 ms.
                // The list therefore moves at about 0.5 s, 5 s, 10 s, and so on.
                handler.postDelayed(() -> scrollBannerNext(linearLayoutManager, bannerAdapter2, recyclerView), 500);

                // Jadwalkan pertama kali
                scheduleAutoScroll(5000, linearLayoutManager, bannerAdapter2, recyclerView);
            }


                    // Promo entries have kind 4, and their link holds a numeric code of the same
                    // form as the tile codes. For example, 357632 also has a tile.
                    ArrayList arrayList1;
                    arrayList1 = new ArrayList();
                    currentMap = new HashMap();
                    currentMap.put("gambar", String.valueOf(R.drawable.pr6));
                    currentMap.put("jenis", "4");
                    currentMap.put("link", "357632");
                    arrayList1.add(currentMap);

                    currentMap = new HashMap();
                    currentMap.put("gambar", String.valueOf(R.drawable.pr5));
                    currentMap.put("jenis", "4");
                    currentMap.put("link", "384288");
                    arrayList1.add(currentMap);

                    currentMap = new HashMap();
                    currentMap.put("gambar", String.valueOf(R.drawable.pr4));
                    currentMap.put("jenis", "4");
                    currentMap.put("link", "304166");
                    arrayList1.add(currentMap);

                    currentMap = new HashMap();
                    currentMap.put("gambar", String.valueOf(R.drawable.pr3));
                    currentMap.put("jenis", "4");
                    currentMap.put("link", "304168");
                    arrayList1.add(currentMap);
                    currentMap = new HashMap();
                    currentMap.put("gambar", String.valueOf(R.drawable.pr2));
                    currentMap.put("jenis", "4");
                    currentMap.put("link", "392419");
                    arrayList1.add(currentMap);

                    currentMap = new HashMap();
                    currentMap.put("gambar", String.valueOf(R.drawable.pr1));
                    currentMap.put("jenis", "4");
                    currentMap.put("link", "429618");
                    arrayList1.add(currentMap);
                    RecyclerView promoRecycler = binding.listPromo;
                    if(promoRecycler!=null) {
                        // Uses its own layout manager and adapter, so the two lists scroll on
                        // independent chains over the same handler.
                        LinearLayoutManager promoLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        BannerAdapter bannerAdapter1 = new BannerAdapter(getActivity(), arrayList1, R.layout.banner_item, 170, homeViewModel);
                        promoRecycler.setLayoutManager(promoLayoutManager);
                        promoRecycler.setAdapter(bannerAdapter1);
                        promoRecycler.setOnFlingListener(null);                 // pastikan belum di-attach
                        new RecyclerSnapAttacher().attachToRecyclerView(promoRecycler);

                        /** Scroll sekali ke item berikutnya (endless) */
                        // The promo list follows the same schedule as the banner list: a first
                        // step at 500 ms, then every 5000 ms.
                        handler.postDelayed(() -> scrollPromoNext(promoLayoutManager, bannerAdapter1, promoRecycler), 500);

                        // Jadwalkan pertama kali
                        scheduleAutoScroll(5000, promoLayoutManager, bannerAdapter1, promoRecycler);
                    }

        }
        // The three buttons each start a fixed activity directly without passing any extras.
        binding.btnExchangeCommission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TukarKomisiActivity.class);
                startActivity(intent);

            }
        });

        binding.btnDepositTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TiketDepositActivity.class);
                startActivity(intent);
            }
        });
        binding.btnExchangePoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TukarPoinSaldoActivity.class);
                startActivity(intent);
            }
        });

        // Each tile is set up the same way: Glide loads its image resized to 144x144 (or 500x200
        // for the wide tiles), a click handler is bound, and a MenuEntry with the code, exclusion
        // string and view is recorded for the visibility loops.
        Glide.with(getActivity()).load(2131689583).override(500,200).into(binding.imageMenu357632);
        binding.menu357632.setOnClickListener(this::onMenuItem357632Click);
        menuEntries.add(new MenuEntry("357632","",binding.menu357632));
        Glide.with(getActivity()).load(R.drawable.lotre).override(144,144).into(binding.imageMenu191512);
        binding.menu191512.setOnClickListener(this::onMenuItem191512Click);
        menuEntries.add(new MenuEntry("191512","",binding.menu191512));
        Glide.with(getActivity()).load(R.drawable.voton).override(144,144).into(binding.imageMenu456956);
        binding.menu456956.setOnClickListener(this::onMenuItem456956Click);
        menuEntries.add(new MenuEntry("456956","",binding.menu456956));
        Glide.with(getActivity()).load(R.drawable.bonus).override(144,144).into(binding.imageMenu191514);
        binding.menu191514.setOnClickListener(this::onMenuItem191514Click);
        menuEntries.add(new MenuEntry("191514","",binding.menu191514));
        Glide.with(getActivity()).load(R.drawable.mk).override(144,144).into(binding.imageMenu336083);
        binding.menu336083.setOnClickListener(this::onMenuItem336083Click);
        menuEntries.add(new MenuEntry("336083","",binding.menu336083));
        Glide.with(getActivity()).load(R.drawable.fb).override(144,144).into(binding.imageMenu194772);
        binding.menu194772.setOnClickListener(this::onMenuItem194772Click);
        menuEntries.add(new MenuEntry("194772","",binding.menu194772));
        Glide.with(getActivity()).load(R.drawable.gacor).override(144,144).into(binding.imageMenu250138);
        binding.menu250138.setOnClickListener(this::onMenuItem250138Click);
        menuEntries.add(new MenuEntry("250138","",binding.menu250138));
        Glide.with(getActivity()).load(R.drawable.ts).override(144,144).into(binding.imageMenu276366);
        binding.menu276366.setOnClickListener(this::onMenuItem276366Click);
        menuEntries.add(new MenuEntry("276366","",binding.menu276366));
        Glide.with(getActivity()).load(R.drawable.tgt).override(144,144).into(binding.imageMenu192091);
        binding.menu192091.setOnClickListener(this::onMenuItem192091Click);
        menuEntries.add(new MenuEntry("192091","",binding.menu192091));
        Glide.with(getActivity()).load(R.drawable.dewa).override(144,144).into(binding.imageMenu457060);
        binding.menu457060.setOnClickListener(this::onMenuItem457060Click);
        menuEntries.add(new MenuEntry("457060","",binding.menu457060));
        Glide.with(getActivity()).load(R.drawable.dewa1).override(144,144).into(binding.imageMenu457062);
        binding.menu457062.setOnClickListener(this::onMenuItem457062Click);
        menuEntries.add(new MenuEntry("457062","",binding.menu457062));
        Glide.with(getActivity()).load(R.drawable.dewa5).override(144,144).into(binding.imageMenu457061);
        binding.menu457061.setOnClickListener(this::onMenuItem457061Click);
        menuEntries.add(new MenuEntry("457061","",binding.menu457061));
        Glide.with(getActivity()).load(R.drawable.dewa2).override(144,144).into(binding.imageMenu457063);
        binding.menu457063.setOnClickListener(this::onMenuItem457063Click);
        menuEntries.add(new MenuEntry("457063","",binding.menu457063));
        Glide.with(getActivity()).load(R.drawable.dewa4).override(144,144).into(binding.imageMenu191522);
        binding.menu191522.setOnClickListener(this::onMenuItem191522Click);
        menuEntries.add(new MenuEntry("191522","",binding.menu191522));
        Glide.with(getActivity()).load(R.drawable.dewa10).override(144,144).into(binding.imageMenu191523);
        binding.menu191523.setOnClickListener(this::onMenuItem191523Click);
        menuEntries.add(new MenuEntry("191523","",binding.menu191523));
        Glide.with(getActivity()).load(R.drawable.dewa7).override(144,144).into(binding.imageMenu209890);
        binding.menu209890.setOnClickListener(this::onMenuItem209890Click);
        menuEntries.add(new MenuEntry("209890","",binding.menu209890));
        Glide.with(getActivity()).load(R.drawable.dewa3).override(144,144).into(binding.imageMenu248811);
        binding.menu248811.setOnClickListener(this::onMenuItem248811Click);
        menuEntries.add(new MenuEntry("248811","",binding.menu248811));
        Glide.with(getActivity()).load(R.drawable.sunduk).override(144,144).into(binding.imageMenu372868);
        binding.menu372868.setOnClickListener(this::onMenuItem372868Click);
        menuEntries.add(new MenuEntry("372868","",binding.menu372868));
        Glide.with(getActivity()).load(R.drawable.rbt).override(144,144).into(binding.imageMenu372870);
        binding.menu372870.setOnClickListener(this::onMenuItem372870Click);
        menuEntries.add(new MenuEntry("372870","",binding.menu372870));
        Glide.with(getActivity()).load(R.drawable.ocg).override(144,144).into(binding.imageMenu372869);
        binding.menu372869.setOnClickListener(this::onMenuItem372869Click);
        menuEntries.add(new MenuEntry("372869","",binding.menu372869));
        Glide.with(getActivity()).load(R.drawable.sos).override(500,200).into(binding.imageMenu269687);
        binding.menu269687.setOnClickListener(this::onMenuItem269687Click);
        menuEntries.add(new MenuEntry("269687","",binding.menu269687));
        Glide.with(getActivity()).load(R.drawable.by).override(144,144).into(binding.imageMenu366841);
        binding.menu366841.setOnClickListener(this::onMenuItem366841Click);
        menuEntries.add(new MenuEntry("366841","",binding.menu366841));
        Glide.with(getActivity()).load(R.drawable.btc).override(144,144).into(binding.imageMenu366842);
        binding.menu366842.setOnClickListener(this::onMenuItem366842Click);
        // Two tiles, this one and 366843, have a non-empty exclusion list. They are hidden for
        // members whose type appears in it.
        menuEntries.add(new MenuEntry("366842","|A|AL|CANV|R|U|",binding.menu366842));
        Glide.with(getActivity()).load(R.drawable.df).override(144,144).into(binding.imageMenu366843);
        binding.menu366843.setOnClickListener(this::onMenuItem366843Click);
        menuEntries.add(new MenuEntry("366843","|A|AL|CANV|R|U|",binding.menu366843));
        Glide.with(getActivity()).load(R.drawable.hc).override(144,144).into(binding.imageMenu191515);
        binding.menu191515.setOnClickListener(this::onMenuItem191515Click);
        menuEntries.add(new MenuEntry("191515","",binding.menu191515));
        Glide.with(getActivity()).load(R.drawable.dc).override(144,144).into(binding.imageMenu191517);
        binding.menu191517.setOnClickListener(this::onMenuItem191517Click);
        menuEntries.add(new MenuEntry("191517","",binding.menu191517));
        Glide.with(getActivity()).load(R.drawable.jk).override(144,144).into(binding.imageMenu191518);
        binding.menu191518.setOnClickListener(this::onMenuItem191518Click);
        menuEntries.add(new MenuEntry("191518","",binding.menu191518));
        Glide.with(getActivity()).load(R.drawable.hemat).override(144,144).into(binding.imageMenu191519);
        binding.menu191519.setOnClickListener(this::onMenuItem191519Click);
        menuEntries.add(new MenuEntry("191519","",binding.menu191519));
        Glide.with(getActivity()).load(R.drawable.fc).override(144,144).into(binding.imageMenu209889);
        binding.menu209889.setOnClickListener(this::onMenuItem209889Click);
        menuEntries.add(new MenuEntry("209889","",binding.menu209889));
        Glide.with(getActivity()).load(R.drawable.snk).override(144,144).into(binding.imageMenu193433);
        binding.menu193433.setOnClickListener(this::onMenuItem193433Click);
        menuEntries.add(new MenuEntry("193433","",binding.menu193433));
        Glide.with(getActivity()).load(R.drawable.txf).override(144,144).into(binding.imageMenu215923);
        binding.menu215923.setOnClickListener(this::onMenuItem215923Click);
        menuEntries.add(new MenuEntry("215923","",binding.menu215923));
        // Last tile. It is added before the view-model observers are attached, so a member update
        // delivered afterwards sees every tile.
        Glide.with(getActivity()).load(R.drawable.akses).override(500,200).into(binding.imageMenu336103);

        binding.menu336103.setOnClickListener(this::onMenuItem336103Click);
        menuEntries.add(new MenuEntry("336103","",binding.menu336103));

        // Link requests from the banner side reach openLink, which turns them into menu
        // navigation.
        homeViewModel.getLink().observe(getViewLifecycleOwner(), url -> {
            openLink(url); });
        // Auto-scroll requests, including those coming from resumeAutoScroll, reach setAutoScroll
        // through this observer.
        homeViewModel.getAutoScroll().observe(getViewLifecycleOwner(),v ->{
            setAutoScroll(v);
        });
    }
   private void openLink(String code){

       // Clears the stored link before navigating, so the same code is not opened again when the
       // observer redelivers the value, for example after the view is recreated. The "" that this
       // posts is then skipped by the guard.
       if (code != null && !code.isEmpty()){
           homeViewModel.setLink("");
           menuNav.open(code);

        }
    }

    private void resumeAutoScroll(){
        // Goes back through the observer into setAutoScroll(true), which also drops resumeHandler.
        homeViewModel.setAutoScroll(true);
    }
    /**
     * true turns scrolling on and cancels any pending resume. false pauses scrolling and schedules
     * a single resume after 3000 ms. Repeated false calls do not extend the pause: false at 0 s
     * and again at 1 s still resumes at 3 s.
     */
    private void setAutoScroll(Boolean status) {
        if (status) {
            autoScrollEnabled = true;
            if (resumeHandler != null) {
                resumeHandler.removeCallbacksAndMessages(null); // hentikan timer
                resumeHandler = null;
            }
        } else {
            autoScrollEnabled = false;

            // Hanya buat 1 Handler di main thread; setelah 3 detik auto scroll diaktifkan lagi
            if (resumeHandler == null) {
                resumeHandler = new Handler(Looper.getMainLooper());
                // After 3 seconds resumeAutoScroll posts true to the view model, which comes back
                // here and clears resumeHandler.
                resumeHandler.postDelayed(() -> resumeAutoScroll(), 3000);
            }
        }
    }

}
