/*
 * Binding for the home2 layout. inflate creates the view tree detached, optionally adds it to the
 * parent, and passes the ScrollView root to the private constructor, which resolves every
 * referenced view by id once into public final fields. Callers read those fields and getRoot
 * afterwards; nothing is looked up again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.otoreport.R;

/** View binding of layout home2 (HomeFragment). */
public final class HomeBinding2 {

    private final ScrollView rootView;
    /**
     * The ticker and the banner list are held here only; the binding never fills them.
     */
    public final TextView textTicker;
    public final RecyclerView recyclerBanner;
    /**
     * Section containers. The constructor looks each one up next to an image field, but no code
     * here links a layout to an image, so wiring clicks is left to the caller.
     */
    public final LinearLayout layoutDanamon, layoutDiamond, layoutBcaPulsa, layoutTop10, layoutBcaTransfer,
            layoutBcaPln, layoutBcaPlnPostpaid, layoutDanamonTransfer, layoutDanamonDiamond,
            layoutDanamonPulsa, layoutDanamonPln, layoutDanamonPpob, layoutBottomLine1, layoutBottomLine2,
            layoutBottomLine3;
    public final ImageView imageTop, imageTop2, imageMiddle1, imageMiddle2, imageBcaTransfer, imageBcaToken,
            imageBcaPlnNontaglis, imageDanamonTransfer, imageDanamonDiamond, imageDanamonPulsa,
            imageDanamonPln, imageDanamonPpob, imageBannerLogin, imageLeftBottom, imageRightBottom;

    /**
     * Resolves each id under root; an id missing from R.layout.home2 leaves its field null.
     */
    private HomeBinding2(ScrollView root) {
        rootView = root;
        textTicker = root.findViewById(R.id.text_ticker);
        recyclerBanner = root.findViewById(R.id.recycler_banner);
        layoutDanamon = root.findViewById(R.id.layout_danamon);
        imageTop = root.findViewById(R.id.image_top);
        layoutDiamond = root.findViewById(R.id.layout_diamond);
        imageTop2 = root.findViewById(R.id.image_top2);
        layoutBcaPulsa = root.findViewById(R.id.layout_bca_pulsa);
        imageMiddle1 = root.findViewById(R.id.image_middle1);
        layoutTop10 = root.findViewById(R.id.layout_top10);
        imageMiddle2 = root.findViewById(R.id.image_middle2);
        layoutBcaTransfer = root.findViewById(R.id.layout_bca_transfer);
        imageBcaTransfer = root.findViewById(R.id.image_bca_transfer);
        layoutBcaPln = root.findViewById(R.id.layout_bca_pln);
        imageBcaToken = root.findViewById(R.id.image_bca_token);
        layoutBcaPlnPostpaid = root.findViewById(R.id.layout_bca_pln_postpaid);
        imageBcaPlnNontaglis = root.findViewById(R.id.image_bca_pln_nontaglis);
        layoutDanamonTransfer = root.findViewById(R.id.layout_danamon_transfer);
        imageDanamonTransfer = root.findViewById(R.id.image_danamon_transfer);
        layoutDanamonDiamond = root.findViewById(R.id.layout_danamon_diamond);
        imageDanamonDiamond = root.findViewById(R.id.image_danamon_diamond);
        layoutDanamonPulsa = root.findViewById(R.id.layout_danamon_pulsa);
        imageDanamonPulsa = root.findViewById(R.id.image_danamon_pulsa);
        layoutDanamonPln = root.findViewById(R.id.layout_danamon_pln);
        imageDanamonPln = root.findViewById(R.id.image_danamon_pln);
        layoutDanamonPpob = root.findViewById(R.id.layout_danamon_ppob);
        imageDanamonPpob = root.findViewById(R.id.image_danamon_ppob);
        imageBannerLogin = root.findViewById(R.id.image_banner_login);
        layoutBottomLine1 = root.findViewById(R.id.layout_bottom_line1);
        imageLeftBottom = root.findViewById(R.id.image_left_bottom);
        layoutBottomLine2 = root.findViewById(R.id.layout_bottom_line2);
        imageRightBottom = root.findViewById(R.id.image_right_bottom);
        layoutBottomLine3 = root.findViewById(R.id.layout_bottom_line3);
    }

    /**
     * Inflates with attachToRoot false and adds the root to parent only when attachToParent is
     * true, which then requires a non-null parent. The cast requires the top view of home2 to be a
     * ScrollView.
     */
    public static HomeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeBinding2((ScrollView) root);
    }

    /**
     * Returns the ScrollView created by inflate, the same instance on every call.
     */
    public ScrollView getRoot() {
        return rootView;
    }
}
