/*
 * Hosts one editing screen whose fragment is chosen by the class name carried in the launching
 * intent's action. onCreate loads an interstitial ad, styles the toolbar with a white back arrow
 * and shows that fragment; onPrepareOptionsMenu then uses the same action to decide which menu
 * groups are visible. onActivityResult pushes the edited bitmap held in the static
 * BaseActivity.imageData into CandyProEdit, or forwards code 501 to CandyActivityFragment. Back
 * presses go to a visible CandyProEdit or CandyTextFrag first and leave the activity only when
 * neither is showing.
 */
package cam.zcamera.beauty.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.BindView;
import butterknife.ButterKnife;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.baseclass.BaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CandySubActivity extends BaseActivity {

    private String action;
    private InterstitialAd interstitialAd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Any exception while creating or loading the ad is swallowed, which can leave interstitialAd
     * null; onBackPressed wraps its use in its own catch.
     */
    private void loadInterstitialAd() {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interpolar_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {

        }
    }

    /**
     * Wraps the base context so Calligraphy can apply its fonts to views inflated by this
     * activity.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 means the edited bitmap sits in BaseActivity.imageData, so imageData must be
        // non-null here; it is cleared only after CandyProEdit has taken the bitmap.
        if (resultCode == RESULT_OK && requestCode == 101) {
            CandyProEdit candyProEdit = (CandyProEdit) getSupportFragmentManager()
                    .findFragmentByTag(CandyProEdit.class.getName());
            if (candyProEdit != null) {
                candyProEdit.updateBitmap(BaseActivity.imageData.bitmap);
                BaseActivity.imageData = null;
            }
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            CandyProEdit candyProEdit = (CandyProEdit) getSupportFragmentManager()
                    .findFragmentByTag(CandyProEdit.class.getName());
        }

        // Code 501 is forwarded only to CandyActivityFragment and only when it is visible.
        if (resultCode == RESULT_OK && requestCode == 501) {
            CandyActivityFragment doneFragment = (CandyActivityFragment) getSupportFragmentManager()
                    .findFragmentByTag(
                            CandyActivityFragment.class.getName());
            if (doneFragment != null && doneFragment.isVisible())
                doneFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {

        CandyProEdit candyProEdit = (CandyProEdit) getSupportFragmentManager()
                .findFragmentByTag(CandyProEdit.class.getName());
        CandyTextFrag textFrag = (CandyTextFrag) getSupportFragmentManager()
                .findFragmentByTag(CandyTextFrag.class.getName());
        // A visible CandyProEdit wins over a visible CandyTextFrag; each handles back itself, so
        // the activity stays open.
        if (candyProEdit != null && candyProEdit.isVisible()) {
            candyProEdit.handleBack(true);
        } else if (textFrag != null && textFrag.isVisible()) {
            textFrag.handleBack();
        } else {
            super.onBackPressed();
            // Runs after super.onBackPressed(); a loaded ad is shown, otherwise a slide transition
            // is applied, and a null interstitialAd just lands in the catch.
            try {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }else  {
                    overridePendingTransition(
                            R.anim.slide_in_left, R.anim.slide_out_right);
                }
            } catch (Exception e) {

            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_home);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        loadInterstitialAd();
        // SRC_ATOP tints only the arrow's opaque pixels, turning it white while keeping its shape;
        // the same drawable serves as navigation icon and up indicator.
        Drawable drawable = getResources().getDrawable(
                R.drawable.ic_arrow_back);
        drawable.setColorFilter(getResources().getColor(R.color.colorWhite),
                android.graphics.PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(drawable);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initToolbar();
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        this.action = getIntent().getAction();
        // The intent action holds the class name of the fragment to show
        showFragment(this.action, null, getIntent().getExtras());
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The blocks run in order and later ones override earlier ones: for a CandyProEdit action
        // the first block shows the edit menu, then the second also shows both pro-edit menus,
        // leaving done hidden.
        if (CandyPhotoMagezineFrag.class.getName().equals(this.action) || CandyEditFrag.class.getName().equals(this.action) || CandyProEdit.class.getName().equals(this.action) || CandyTextFrag.class.getName().equals(this.action)) {

            showEditMenu(true);
            showDoneMenu(false);
        }

        if (CandyProEdit.class.getName().equals(this.action)) {
            showProEditMenu(true);
            showProEditExtraMenu(true);
            showDoneMenu(false);
        }

        if (CandyDoneFragment.class.getName().equals(this.action)) {
            showProEditMenu(false);
            showProEditExtraMenu(false);
            showDoneMenu(true);
            showEditMenu(false);
        }
        if (CandyActivityFragment.class.getName().equals(this.action)) {
            showProEditMenu(false);
            showProEditExtraMenu(false);
            showDoneMenu(false);
            showEditMenu(false);
            // Clears the title for this screen only; other actions keep the title they already
            // had.
            getSupportActionBar().setTitle("");
        }
        // Returning true keeps the menu displayed.
        return true;
    }
}
