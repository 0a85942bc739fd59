/*
 * Shows a home screen of menu tiles and a member ticker, plus a horizontally auto-scrolling banner
 * list when a member id was passed in. onCreate reads the arguments set by newInstance and sizes
 * items from the screen width. onViewCreated wires each tile to open a fixed menu id through
 * MenuNavigator, then builds the banner list and starts its timed scroll loop on mainHandler.
 * Member data arrives from an activity-scoped UserViewModel and goes to applyMember, which fills
 * the ticker and shows or hides tiles by tag. An activity-scoped HomeViewModel carries link
 * requests and an auto-scroll switch, and the autoScrolling flag, set by lifecycle callbacks and
 * by that switch, gates every scroll step.
 */
package app.home;

import databinding.HomeBinding2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.library.MemberInfo;
import com.quasarix.otoreport.library.MenuEntry;
import com.quasarix.otoreport.library.RecyclerSnapAttacher;
import com.quasarix.otoreport.library.TokenMatcher;
import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment extends Fragment  implements View.OnClickListener {
    /**
     * Set in onCreateView and nulled in onDestroyView, so it may only be read while the view
     * exists.
     */
    private HomeBinding2 binding;
    /**
     * Holds one MenuEntry per tile and is rebuilt on each onViewCreated, so its views belong to
     * the current layout; applyMember and onResume walk it to set visibility.
     */
    private ArrayList menuItems;
    /**
     * Scratch reference reused while building banners; each banner gets a fresh map before its
     * puts, so earlier entries in the list are not overwritten.
     */
    HashMap bannerItem;

    /**
     * Derived in onCreate: screenWidth is the usable window width in pixels, halved on devices
     * that fail hasEnoughMemory, and itemWidth is half of screenWidth.
     */
    int screenWidth, itemWidth;
    int scrollIndex = 0;
    HashMap extras = new HashMap();
    /**
     * Gate read by every scroll step; a false value skips the scroll, but the loop still
     * reschedules itself, so scrolling resumes as soon as the flag turns true.
     */
    boolean autoScrolling = false;
    boolean loaded = false;
    /**
     * Assigned from binding inside applyMember; onResume writes through it when the stored member
     * has ticker text.
     */
    private TextView tickerView;
    setting settings;
    private HomeViewModel viewModel;
    private UserViewModel memberViewModel;
    /**
     * Runs the banner timers on the main thread; created in onViewCreated and emptied in
     * onDestroyView and onDestroy.
     */
    private Handler mainHandler;
    /**
     * Kept separate from mainHandler, so clearing the resume timer in setAutoScroll never cancels
     * the banner scroll loop.
     */
    private Handler autoScrollHandler;
    /**
     * Replaced by each applyMember call whose member id is non-empty; the tile check compares the
     * incoming tag with this object's tag.
     */
    MemberInfo member = new MemberInfo();
    String pendingText1 = "";
    String pendingText2 = "";
    String pendingText3 = "";
    String pendingText4 = "";
    String pendingText5 = "";
    String pendingText6 = "";
    /**
     * Read from the idmem argument in onCreate; an empty value means no banner list is built.
     */
    String memberId = "";
    private int homeType;

    /**
     * Goes through the view model rather than setting the flag, so the change reaches
     * setAutoScroll through the autoScroll observer, and that call also clears autoScrollHandler.
     */
    private void resumeAutoScroll() {
        viewModel.setAutoScroll(true);
    }

    /**
     * Turning scrolling on cancels any pending timer. Turning it off starts a 3000 ms timer that
     * calls resumeAutoScroll, which turns scrolling back on, but only if none exists yet.
     */
    private void setAutoScroll(Boolean activate) {
        if (activate) {
            autoScrolling = true;

            if (autoScrollHandler != null) {
                // Without this cancel, a timer posted earlier could still fire and post another on
                // value after scrolling was already restored.
                autoScrollHandler.removeCallbacksAndMessages(null);
                autoScrollHandler = null;
            }
        } else {
            autoScrolling = false;
            if (autoScrollHandler == null) {
                // Calls resumeAutoScroll after 3 seconds
                autoScrollHandler = new Handler(Looper.getMainLooper());

                // Further off calls post nothing until an on call, the timer's own included,
                // clears the handler.
                autoScrollHandler.postDelayed(
                        () -> { resumeAutoScroll(); }, 3000
                );
            }
        }
    }

    private String currentTag;

    /**
     * Stores home and idmem in the arguments bundle that onCreate reads; a fragment built any
     * other way has null arguments there, and a missing idmem leaves memberId null for the isEmpty
     * check in onViewCreated.
     */
    public static HomeFragment newInstance(int home, String idmem) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("home", home);
        args.putString("idmem", idmem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * scrollStep calls this again every time, so the loop keeps going until onDestroyView removes
     * mainHandler's callbacks.
     */
    private void scheduleScroll(int delay, LinearLayoutManager layout, BannerAdapter adapter, RecyclerView rv) {
        // Posts a single step; the step passes the same delay back in, so every later step also
        // runs delay ms after the one before it.
        mainHandler.postDelayed(
                () -> scrollStep(rv, layout, adapter, delay), delay
        );
    }

    public static int screenWidthOf(Activity a) {
        // From API 30 the window metrics report full bounds, so the left and right system-bar
        // insets are subtracted; e.g. bounds 2400 wide with insets 0 and 132 give 2268.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = a.getWindowManager().getCurrentWindowMetrics();
            WindowInsets windowInsets = metrics.getWindowInsets();
            // Ignoring visibility counts the bars even while hidden, so the width does not change
            // when they show or hide.
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            int insetsWidth = insets.left + insets.right;

            android.graphics.Rect bounds = metrics.getBounds();
            return bounds.width() - insetsWidth;

        } else {
            // Older levels fill a DisplayMetrics from the default display and use its widthPixels
            // with no inset step.
            DisplayMetrics dm = new DisplayMetrics();
            a.getWindowManager().getDefaultDisplay().getMetrics(dm);

            return dm.widthPixels;
        }
    }

    /**
     * Scrolls to the item after the last one fully shown while that is below the last index, and to
     * 0 when it equals the last
     * index. With 7 banners the last index is 6. Does nothing while autoScrolling is false.
     */
    private void scrollOnce(LinearLayoutManager layout, BannerAdapter adapter, RecyclerView rv) {
        if (autoScrolling) {
            // findLastCompletelyVisibleItemPosition returns -1 when no item is fully shown, e.g.
            // mid-swipe, so the target becomes -1+1 = 0.
            if (layout.findLastCompletelyVisibleItemPosition() < (adapter.getItemCount()-1)) {
                layout.smoothScrollToPosition(rv, new RecyclerView.State(), layout.findLastCompletelyVisibleItemPosition()+1);
            } else if (layout.findLastCompletelyVisibleItemPosition() == (adapter.getItemCount()-1)) {
                // This case fires only once the last item is fully shown; while it is partly
                // shown, the last fully shown index is below the end and the list keeps stepping
                // forward.
                layout.smoothScrollToPosition(rv, new RecyclerView.State(), 0);
            }
        }
    }

    /**
     * Makes the same scroll decision as scrollOnce, then posts the next step; it reschedules even
     * while autoScrolling is false, so a pause keeps the timer ticking every delay ms without
     * moving the list.
     */
    private void scrollStep(RecyclerView rv, LinearLayoutManager layout, BannerAdapter adapter, int delay) {
        if (autoScrolling && rv != null) {
            if (layout.findLastCompletelyVisibleItemPosition() < (adapter.getItemCount()-1)) {
                layout.smoothScrollToPosition(rv, new RecyclerView.State(), layout.findLastCompletelyVisibleItemPosition()+1);
            } else if (layout.findLastCompletelyVisibleItemPosition() == (adapter.getItemCount()-1)) {
                layout.smoothScrollToPosition(rv, new RecyclerView.State(), 0);
            }
        }
        // Only a null rv ends the loop here; with the non-null list passed from onViewCreated, it
        // runs until mainHandler's callbacks are removed.
        if (rv != null) scheduleScroll(delay, layout, adapter, rv);
    }

    /**
     * Applies member data pushed by memberViewModel: tile visibility changes only when the tag
     * differs from the current member's, then the member, currentTag and ticker are updated.
     */
    private void applyMember(MemberInfo value) {
        // An empty member id stores nothing, so the ticker and tiles keep their current state.
        if (value.getMemberId().isEmpty()) return;
        // An unchanged tag leaves every tile's visibility as it was; onResume reapplies it for the
        // stored tag.
        if (!member.getTag().equals(value.getTag())) {
            if (!menuItems.isEmpty()) {
                for (int i = 0; i < menuItems.size(); i++) {
                    MenuEntry e = (MenuEntry) menuItems.get(i);
                    // A tile is hidden when its tags contain "|" + the incoming tag + "|", e.g.
                    // "|gold|" for the tag "gold".
                    boolean isPrivate = TokenMatcher.containsToken(e.getTags(), "|" + value.getTag() + "|");

                    if (isPrivate) {
                        // GONE also frees the tile's space in the layout, so the remaining tiles
                        // close up around it.
                        e.getView().setVisibility(View.GONE);
                    } else {
                        e.getView().setVisibility(View.VISIBLE);
                    }

                }
            }
        }

        member = value;

        currentTag = member.getTag();

        // Read from binding here, so this needs a live view; the observer is tied to the view
        // lifecycle owner, which removes it when the view is destroyed.
        tickerView = binding.textTicker;


        if (!value.getTickerText().isEmpty()) {
            // Each placeholder becomes plain text, e.g. "[poin] pts" with points "120" becomes
            // "120 pts"; setText gets a String, so any markup in it is shown as typed.
            String html = value.getTickerText()
                    .replace("[idmember]", value.getMemberId())
                    .replace("[saldo]", value.getBalance())
                    .replace("[komisi]", value.getCommission())
                    .replace("[poin]", value.getPoints())
                    .replace("[nama]", value.getName());

            tickerView.setText(html);
            // A TextView runs a marquee only while selected, so this starts the scroll when the
            // layout uses marquee ellipsizing.
            tickerView.setSelected(true);

            if (!value.getTag().isEmpty()) {
                currentTag = value.getTag();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = HomeBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Clearing the flag makes pending scroll steps do nothing while the fragment is not in
        // front; onResume sets it again.
        super.onPause();
        autoScrolling = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy, so nothing may use binding after this point. The scroll
        // loops hold this view's list, so they end here and onViewCreated starts new ones.
        binding = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        autoScrolling = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        homeType = getArguments().getInt("home");
        memberId = getArguments().getString("idmem");

        // E.g. a width of 1080 px gives itemWidth 540, or 270 on a device that fails
        // hasEnoughMemory, since screenWidth is first halved to 540.
        screenWidth = screenWidthOf(getActivity());
        if (!hasEnoughMemory()) {
            screenWidth = screenWidth/2;
        }
        itemWidth = screenWidth / 2;


        // Scoped to the activity, so this fragment shares one UserViewModel with anything else in
        // the same activity that requests it.
        memberViewModel =
                new ViewModelProvider(requireActivity()).get(UserViewModel.class);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns scrolling back on after onPause or onStop cleared the flag.
        autoScrolling = true;

        // Redraws the ticker from the stored member, since applyMember writes it only when new
        // data arrives.
        if (!member.getTickerText().isEmpty()) {
            // Uses the same placeholders as applyMember, but [nama] is replaced before [poin]; the
            // results differ only when a replaced value itself holds a later placeholder, e.g. a
            // name containing "[poin]" is expanded here but not there.
            String html = member.getTickerText()
                    .replace("[idmember]", member.getMemberId())
                    .replace("[saldo]", member.getBalance())
                    .replace("[komisi]", member.getCommission())
                    .replace("[nama]", member.getName())
                    .replace("[poin]", member.getPoints());

            // tickerView is assigned only inside applyMember, so this line depends on an earlier
            // applyMember call for the current view.
            tickerView.setText(html);
            tickerView.setSelected(true);

            if (!member.getTag().isEmpty()) {
                currentTag = member.getTag();
            }
        }
        // Unlike applyMember, this reapplies visibility to every tile whenever the tag is
        // non-empty, even if the tag has not changed.
        if (!member.getTag().isEmpty()) {
            currentTag = member.getTag();
            for (int i = 0; i < menuItems.size(); i++) {
                MenuEntry e = (MenuEntry) menuItems.get(i);
                boolean isPrivate = TokenMatcher.containsToken(e.getTags(), "|" + currentTag + "|");

                if (isPrivate) {
                    e.getView().setVisibility(View.GONE);
                } else {
                    e.getView().setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        autoScrolling = false;
        // mainHandler is created in onViewCreated, so this line expects the view to have been
        // created at least once.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Treats memory as short when the platform flags a low-RAM device or the per-app heap class is
     * under 128 MB; e.g. a memory class of 96 returns false and 256 returns true.
     */
    boolean hasEnoughMemory() {

        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        boolean lowRam = activityManager.isLowRamDevice();
        int mClass = activityManager.getMemoryClass();

        if (lowRam) return false;

        if (mClass<128) {
            return false;
        }

        return true;
    }

    /**
     * Each onMenuItem...Click helper opens one fixed menu id through the navigator. The clicked
     * view is ignored.
     */
    private static void onMenuItem456944Click(MenuNavigator nav, View v) {
        nav.open("456944");
    }

    private static void onMenuItem456945Click(MenuNavigator nav, View v) {
        nav.open("456945");
    }

    private static void onMenuItem226640Click(MenuNavigator nav, View v) {
        nav.open("226640");
    }

    private static void onMenuItem191526Click(MenuNavigator nav, View v) {
        nav.open("191526");
    }

    private static void onMenuItem191524Click(MenuNavigator nav, View v) {
        nav.open("191524");
    }

    private static void onMenuItem354465Click(MenuNavigator nav, View v) {
        nav.open("354465");
    }

    private static void onMenuItem191539Click(MenuNavigator nav, View v) {
        nav.open("191539");
    }

    private static void onMenuItem191534Click(MenuNavigator nav, View v) {
        nav.open("191534");
    }

    private static void onMenuItem191528Click(MenuNavigator nav, View v) {
        nav.open("191528");
    }

    private static void onMenuItem191531Click(MenuNavigator nav, View v) {
        nav.open("191531");
    }

    private static void onMenuItem191535Click(MenuNavigator nav, View v) {
        nav.open("191535");
    }

    private static void onMenuItem191530Click(MenuNavigator nav, View v) {
        nav.open("191530");
    }

    private static void onMenuItem367826Click(MenuNavigator nav, View v) {
        nav.open("367826");
    }

    private static void onMenuItem191532Click(MenuNavigator nav, View v) {
        nav.open("191532");
    }

    private static void onMenuItem191527Click(MenuNavigator nav, View v) {
        nav.open("191527");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        settings = new setting(getActivity());

        // Set before the timers start, so the first steps at 500 ms and 5000 ms actually move the
        // list.
        autoScrolling = true;
        viewModel =
                new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // A new handler for each view; onDestroyView removed the callbacks of the previous one, so
        // no loop from an earlier view carries over.
        mainHandler = new Handler(Looper.getMainLooper());
        // nav gets the MemberInfo object held now; later applyMember calls point member at other
        // objects, which does not change the reference passed here.
        MenuNavigator nav = new MenuNavigator(getActivity(), member);

        // Rebuilt for this view, so each entry wraps a tile from the current binding.
        menuItems = new ArrayList();


        // Each block loads a tile image with Glide, routes the tile's click to its fixed-id helper
        // and records the tile in menuItems with an empty tag string.
        Glide.with(getActivity()).load(R.mipmap.top).into(binding.imageTop);
        LinearLayout layoutDanamon = binding.layoutDanamon;
        layoutDanamon.setOnClickListener(v -> onMenuItem226640Click(nav, v));
        menuItems.add(new MenuEntry("226640", "", layoutDanamon));

        Glide.with(getActivity()).load(R.mipmap.top2).into(binding.imageTop2);
        LinearLayout layoutDiamond = binding.layoutDiamond;
        layoutDiamond.setOnClickListener(v -> onMenuItem456944Click(nav, v));
        menuItems.add(new MenuEntry("456944", "", layoutDiamond));

        Glide.with(getActivity()).load(R.mipmap.middle1).into(binding.imageMiddle1);
        LinearLayout layoutBcaPulsa = binding.layoutBcaPulsa;
        layoutBcaPulsa.setOnClickListener(v -> onMenuItem191526Click(nav, v));
        menuItems.add(new MenuEntry("191526", "", layoutBcaPulsa));

        Glide.with(getActivity()).load(R.mipmap.middle2).into(binding.imageMiddle2);
        LinearLayout layoutTop10 = binding.layoutTop10;
        layoutTop10.setOnClickListener(v -> onMenuItem456945Click(nav, v));
        menuItems.add(new MenuEntry("456945", "", layoutTop10));

        // override(144, 144) makes Glide size the request at 144 by 144 pixels instead of the
        // target view's measured size.
        Glide.with(getActivity()).load(R.drawable.bca_transfer).override(144, 144).into(binding.imageBcaTransfer);
        LinearLayout layoutBcaTransfer = binding.layoutBcaTransfer;
        layoutBcaTransfer.setOnClickListener(v -> onMenuItem191524Click(nav, v));
        menuItems.add(new MenuEntry("191524", "", layoutBcaTransfer));

        Glide.with(getActivity()).load(R.drawable.bca_token).override(144, 144).into(binding.imageBcaToken);
        LinearLayout layoutBcaPln = binding.layoutBcaPln;
        layoutBcaPln.setOnClickListener(v -> onMenuItem191539Click(nav, v));
        menuItems.add(new MenuEntry("191539", "", layoutBcaPln));

        Glide.with(getActivity()).load(R.drawable.bca_pln_nontaglis).override(144, 144).into(binding.imageBcaPlnNontaglis);
        LinearLayout layoutBcaPlnPostpaid = binding.layoutBcaPlnPostpaid;
        layoutBcaPlnPostpaid.setOnClickListener(v -> onMenuItem191534Click(nav, v));
        menuItems.add(new MenuEntry("191534", "", layoutBcaPlnPostpaid));

        Glide.with(getActivity()).load(R.drawable.danamon_transfer).override(144, 144).into(binding.imageDanamonTransfer);
        LinearLayout layoutDanamonTransfer = binding.layoutDanamonTransfer;
        layoutDanamonTransfer.setOnClickListener(v -> onMenuItem191527Click(nav, v));
        menuItems.add(new MenuEntry("191527", "", layoutDanamonTransfer));

        Glide.with(getActivity()).load(R.drawable.danamon_diamond).override(144, 144).into(binding.imageDanamonDiamond);
        LinearLayout layoutDanamonDiamond = binding.layoutDanamonDiamond;
        layoutDanamonDiamond.setOnClickListener(v -> onMenuItem191528Click(nav, v));
        menuItems.add(new MenuEntry("191528", "", layoutDanamonDiamond));

        Glide.with(getActivity()).load(R.drawable.danamon_pulsa).override(144, 144).into(binding.imageDanamonPulsa);
        LinearLayout layoutDanamonPulsa = binding.layoutDanamonPulsa;
        layoutDanamonPulsa.setOnClickListener(v -> onMenuItem191531Click(nav, v));
        menuItems.add(new MenuEntry("191531", "", layoutDanamonPulsa));

        Glide.with(getActivity()).load(R.drawable.danamon_pln).override(144, 144).into(binding.imageDanamonPln);
        LinearLayout layoutDanamonPln = binding.layoutDanamonPln;
        layoutDanamonPln.setOnClickListener(v -> onMenuItem191532Click(nav, v));
        menuItems.add(new MenuEntry("191532", "", layoutDanamonPln));

        Glide.with(getActivity()).load(R.drawable.danamon_ppob).override(144, 144).into(binding.imageDanamonPpob);
        LinearLayout layoutDanamonPpob = binding.layoutDanamonPpob;
        layoutDanamonPpob.setOnClickListener(v -> onMenuItem191535Click(nav, v));
        menuItems.add(new MenuEntry("191535", "", layoutDanamonPpob));

        Glide.with(getActivity()).load(R.mipmap.leftbottom).into(binding.imageLeftBottom);
        LinearLayout layoutBottomLine1 = binding.layoutBottomLine1;
        layoutBottomLine1.setOnClickListener(v -> onMenuItem191530Click(nav, v));
        menuItems.add(new MenuEntry("191530", "", layoutBottomLine1));

        Glide.with(getActivity()).load(R.mipmap.rightbottom).into(binding.imageRightBottom);
        LinearLayout layoutBottomLine2 = binding.layoutBottomLine2;
        layoutBottomLine2.setOnClickListener(v -> onMenuItem354465Click(nav, v));
        menuItems.add(new MenuEntry("354465", "", layoutBottomLine2));

        // This tile has no image load; it is only wired to its click helper and recorded.
        LinearLayout layoutBottomLine3 = binding.layoutBottomLine3;
        layoutBottomLine3.setOnClickListener(v -> onMenuItem367826Click(nav, v));
        menuItems.add(new MenuEntry("367826", "", layoutBottomLine3));

        // Loaded at a fixed 500 by 200 pixels; it is not added to menuItems, so tag checks never
        // hide it.
        Glide.with(getActivity()).load(R.drawable.bannerlogin).override(500, 200).into(binding.imageBannerLogin);

        // Registered after menuItems is filled, because applyMember walks that list.
        memberViewModel.getMemberInfo().observe(getViewLifecycleOwner(), value -> {
            applyMember(value);

        });

        // Banners are built only when a member id was passed in; without one, the list stays empty
        // and no scroll timers start.
        if (!memberId.isEmpty()) {

            final ArrayList images = new ArrayList();

            // Each banner is a new map holding the drawable resource id as a decimal string under
            // gambar, a jenis of 1 or 2, and a link string that is empty for the first entry.
            bannerItem = new HashMap();
            bannerItem.put("gambar", String.valueOf(R.drawable.love));
            bannerItem.put("jenis", "1");
            bannerItem.put("link", "");
            images.add(bannerItem);

            bannerItem = new HashMap();
            bannerItem.put("gambar", String.valueOf(R.drawable.social_50k));
            bannerItem.put("jenis", "2");
            bannerItem.put("link", "https://shop.example/");
            images.add(bannerItem);

            bannerItem = new HashMap();
            bannerItem.put("gambar", String.valueOf(R.drawable.social_diamond));
            bannerItem.put("jenis", "2");
            bannerItem.put("link", "https://shop.example/");
            images.add(bannerItem);

            bannerItem = new HashMap();
            bannerItem.put("gambar", String.valueOf(R.drawable.social_100k));
            bannerItem.put("jenis", "2");
            bannerItem.put("link", "https://shop.example/");
            images.add(bannerItem);

            bannerItem = new HashMap();
            bannerItem.put("gambar", String.valueOf(R.drawable.social_platinum));
            bannerItem.put("jenis", "2");
            bannerItem.put("link", "https://shop.example/");
            images.add(bannerItem);

            bannerItem = new HashMap();
            bannerItem.put("gambar", String.valueOf(R.drawable.social_top50));
            bannerItem.put("jenis", "2");
            bannerItem.put("link", "https://shop.example/");
            images.add(bannerItem);

            bannerItem = new HashMap();
            bannerItem.put("gambar", String.valueOf(R.drawable.social_top10));
            bannerItem.put("jenis", "2");
            bannerItem.put("link", "https://shop.example/");
            images.add(bannerItem);


            RecyclerView rv = binding.recyclerBanner;

            if (rv != null) {
                LinearLayoutManager layout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                // The adapter receives viewModel, the same instance whose link and autoScroll
                // values are observed at the end of this method.
                BannerAdapter adapter = new BannerAdapter(getActivity(), images, R.layout.banner_item2, 170, viewModel);

                rv.setLayoutManager(layout);
                rv.setAdapter(adapter);
                rv.setOnFlingListener(null);

                RecyclerSnapAttacher attacher = new RecyclerSnapAttacher();
                attacher.attachToRecyclerView(rv);

                // The first step runs after 500 ms and the repeating loop starts at 5000 ms. Both
                // use mainHandler, so onDestroyView cancels them.
                mainHandler.postDelayed(
                        () -> { scrollOnce(layout, adapter, rv); }, 500
                );
                // With seven banners, the loop moves one item every 5000 ms and jumps back to 0
                // once the last index, 6, is fully shown.
                scheduleScroll(5000, layout, adapter, rv);
            }
        }

        // A non-empty link posted to viewModel opens that menu through nav.
        viewModel.getLink().observe(getViewLifecycleOwner(), value -> {
            submitEvent(nav, value);
        });

        // Forwards each autoScroll value to setAutoScroll, including the one posted by
        // resumeAutoScroll.
        viewModel.getAutoScroll().observe(getViewLifecycleOwner(), value -> {
            setAutoScroll(value);
        });
    }

    /**
     * Ignores null and empty values, so the reset below can come back through the observer without
     * opening anything.
     */
    private void submitEvent(MenuNavigator nav, String value) {
        if (value!=null && !value.equals("")) {
            // Reset before opening so the stored value is empty; LiveData hands its last value to
            // each new observer, so a link left in place would open again when the view is
            // recreated.
            viewModel.setLink("");
            nav.open(value);
        }

    }

}
