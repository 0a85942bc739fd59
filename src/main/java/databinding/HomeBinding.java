/*
 * Holds direct references to the views of the home layout so callers need no lookups of their own.
 * inflate builds the layout without attaching it, adds it to the parent only when asked, and hands
 * the root to the private constructor. The constructor finds every view by id once and stores each
 * in a public final field. After that, the fields and getRoot are plain reads: the binding keeps
 * no other state, never looks a view up again and never sets any text. A binding can only be made
 * through inflate, since the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.otoreport.R;

/** View binding of layout home (HomeFragment2). */
public final class HomeBinding {

    /**
     * Root of the inflated layout, returned by getRoot; the layout's top-level view has to be a
     * ScrollView for the cast in inflate to succeed.
     */
    private final ScrollView rootView;
    /**
     * Header texts and the ticker line. They are only references; the binding never writes to
     * them, so whatever fills them lives in the caller.
     */
    public final TextView textName, textBalance, textWallet, textCommission, textPoints, textTicker;
    public final Button btnExchangeCommission, btnDepositTicket, btnExchangePoints;
    public final RecyclerView listBanner, listPromo;
    /**
     * One LinearLayout per menu entry, each paired with the ImageView of the same number below.
     * Both halves of a pair are looked up side by side in the constructor, so adding an entry
     * means adding two fields, two lookups and two ids in the layout.
     */
    public final LinearLayout menu357632, menu191512, menu456956, menu191514, menu336083, menu194772,
            menu250138, menu276366, menu192091, menu457060, menu457062, menu457061, menu457063, menu191522,
            menu191523, menu209890, menu248811, menu372868, menu372870, menu372869, menu269687, menu366841,
            menu366842, menu366843, menu191515, menu191517, menu191518, menu191519, menu209889, menu193433,
            menu215923, menu336103;
    public final ImageView imageMenu357632, imageMenu191512, imageMenu456956, imageMenu191514,
            imageMenu336083, imageMenu194772, imageMenu250138, imageMenu276366, imageMenu192091,
            imageMenu457060, imageMenu457062, imageMenu457061, imageMenu457063, imageMenu191522,
            imageMenu191523, imageMenu209890, imageMenu248811, imageMenu372868, imageMenu372870,
            imageMenu372869, imageMenu269687, imageMenu366841, imageMenu366842, imageMenu366843,
            imageMenu191515, imageMenu191517, imageMenu191518, imageMenu191519, imageMenu209889,
            imageMenu193433, imageMenu215923, imageMenu336103;

    /**
     * Looks up each view once under the given root. findViewById returns null for an id the layout
     * does not contain, so a field is non-null only if R.layout.home defines that id somewhere
     * under the root. The lookups are independent of one another, so their order does not matter.
     */
    private HomeBinding(ScrollView root) {
        rootView = root;
        textName = root.findViewById(R.id.text_name);
        textBalance = root.findViewById(R.id.text_balance);
        textWallet = root.findViewById(R.id.text_wallet);
        textCommission = root.findViewById(R.id.text_commission);
        textPoints = root.findViewById(R.id.text_points);
        btnExchangeCommission = root.findViewById(R.id.btn_exchange_commission);
        btnDepositTicket = root.findViewById(R.id.btn_deposit_ticket);
        btnExchangePoints = root.findViewById(R.id.btn_exchange_points);
        textTicker = root.findViewById(R.id.text_ticker);
        listBanner = root.findViewById(R.id.list_banner);
        menu357632 = root.findViewById(R.id.menu_357632);
        imageMenu357632 = root.findViewById(R.id.image_menu_357632);
        menu191512 = root.findViewById(R.id.menu_191512);
        imageMenu191512 = root.findViewById(R.id.image_menu_191512);
        menu456956 = root.findViewById(R.id.menu_456956);
        imageMenu456956 = root.findViewById(R.id.image_menu_456956);
        menu191514 = root.findViewById(R.id.menu_191514);
        imageMenu191514 = root.findViewById(R.id.image_menu_191514);
        menu336083 = root.findViewById(R.id.menu_336083);
        imageMenu336083 = root.findViewById(R.id.image_menu_336083);
        menu194772 = root.findViewById(R.id.menu_194772);
        imageMenu194772 = root.findViewById(R.id.image_menu_194772);
        menu250138 = root.findViewById(R.id.menu_250138);
        imageMenu250138 = root.findViewById(R.id.image_menu_250138);
        menu276366 = root.findViewById(R.id.menu_276366);
        imageMenu276366 = root.findViewById(R.id.image_menu_276366);
        menu192091 = root.findViewById(R.id.menu_192091);
        imageMenu192091 = root.findViewById(R.id.image_menu_192091);
        menu457060 = root.findViewById(R.id.menu_457060);
        imageMenu457060 = root.findViewById(R.id.image_menu_457060);
        menu457062 = root.findViewById(R.id.menu_457062);
        imageMenu457062 = root.findViewById(R.id.image_menu_457062);
        menu457061 = root.findViewById(R.id.menu_457061);
        imageMenu457061 = root.findViewById(R.id.image_menu_457061);
        menu457063 = root.findViewById(R.id.menu_457063);
        imageMenu457063 = root.findViewById(R.id.image_menu_457063);
        menu191522 = root.findViewById(R.id.menu_191522);
        imageMenu191522 = root.findViewById(R.id.image_menu_191522);
        menu191523 = root.findViewById(R.id.menu_191523);
        imageMenu191523 = root.findViewById(R.id.image_menu_191523);
        menu209890 = root.findViewById(R.id.menu_209890);
        imageMenu209890 = root.findViewById(R.id.image_menu_209890);
        menu248811 = root.findViewById(R.id.menu_248811);
        imageMenu248811 = root.findViewById(R.id.image_menu_248811);
        menu372868 = root.findViewById(R.id.menu_372868);
        imageMenu372868 = root.findViewById(R.id.image_menu_372868);
        menu372870 = root.findViewById(R.id.menu_372870);
        imageMenu372870 = root.findViewById(R.id.image_menu_372870);
        menu372869 = root.findViewById(R.id.menu_372869);
        imageMenu372869 = root.findViewById(R.id.image_menu_372869);
        menu269687 = root.findViewById(R.id.menu_269687);
        imageMenu269687 = root.findViewById(R.id.image_menu_269687);
        menu366841 = root.findViewById(R.id.menu_366841);
        imageMenu366841 = root.findViewById(R.id.image_menu_366841);
        menu366842 = root.findViewById(R.id.menu_366842);
        imageMenu366842 = root.findViewById(R.id.image_menu_366842);
        menu366843 = root.findViewById(R.id.menu_366843);
        imageMenu366843 = root.findViewById(R.id.image_menu_366843);
        menu191515 = root.findViewById(R.id.menu_191515);
        imageMenu191515 = root.findViewById(R.id.image_menu_191515);
        menu191517 = root.findViewById(R.id.menu_191517);
        imageMenu191517 = root.findViewById(R.id.image_menu_191517);
        menu191518 = root.findViewById(R.id.menu_191518);
        imageMenu191518 = root.findViewById(R.id.image_menu_191518);
        menu191519 = root.findViewById(R.id.menu_191519);
        imageMenu191519 = root.findViewById(R.id.image_menu_191519);
        menu209889 = root.findViewById(R.id.menu_209889);
        imageMenu209889 = root.findViewById(R.id.image_menu_209889);
        menu193433 = root.findViewById(R.id.menu_193433);
        imageMenu193433 = root.findViewById(R.id.image_menu_193433);
        menu215923 = root.findViewById(R.id.menu_215923);
        imageMenu215923 = root.findViewById(R.id.image_menu_215923);
        menu336103 = root.findViewById(R.id.menu_336103);
        imageMenu336103 = root.findViewById(R.id.image_menu_336103);
        // listPromo is looked up last but, like every other final field, is assigned before the
        // constructor returns, as Java requires.
        listPromo = root.findViewById(R.id.list_promo);
    }

    /**
     * Inflates R.layout.home with attachToRoot false, so the parent only supplies layout
     * parameters, then adds the root by hand when attachToParent is true; in that case parent must
     * not be null or addView throws. With attachToParent false the caller has to place getRoot in
     * the hierarchy itself.
     */
    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws ClassCastException if the top-level view of the layout is anything other
        // than a ScrollView.
        return new HomeBinding((ScrollView) root);
    }

    /**
     * Returns the same ScrollView instance that inflate created, on every call.
     */
    public ScrollView getRoot() {
        return rootView;
    }
}
