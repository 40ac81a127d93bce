/*
 * Binds the toolbar view of a CandySubActivity into its toolbar field, on top of what the parent
 * binding does, and sets that field back to null on unbind.
 */
package cam.zcamera.beauty.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.baseclass.ApiActivity_ViewBinding;

public class CandySubActivity_ViewBinding extends ApiActivity_ViewBinding {
    public CandySubActivity_ViewBinding(CandySubActivity target, View source) {
        super(target, source);

        // Throws if the layout has no Toolbar with this id.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        CandySubActivity target = (CandySubActivity) this.target;
        super.unbind();

        target.toolbar = null;
    }
}
