/*
 * Lets the user lay text over the image held in BaseActivity.imageData and burn it into that
 * image. onCreate takes the bitmap, and onViewCreated sizes the image area with computeImageSize
 * and wires the touch mover, font grid, color bar and shadow bar. The bottom layout and the
 * action-button row alternate: showControlsFor opens one tool and hides the bottom layout,
 * dismissEditor closes it again, and handleBack or confirmEdit leave the screen only when no tool
 * is open. confirmEdit snapshots the whole main layout as the new bitmap and finishes the activity
 * with RESULT_OK.
 */
package cam.zcamera.beauty.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.adapter.FontListAdapter;
import cam.zcamera.beauty.baseclass.BaseActivity;
import cam.zcamera.beauty.component.MultiTouchListenerText;
import cam.zcamera.beauty.model.SaveSerializableFile;
import cam.zcamera.beauty.utility.AppUtilityMethods;
import cam.zcamera.beauty.utility.ImageUtility;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import droid.filter.magicfilter.utils.ICallBack;

import java.util.ArrayList;

public class CandyTextFrag extends Fragment {

    /**
     * Current text color, also used as the shadow color when the shadow bar moves.
     */
    int textColor;
    @BindView(R.id.seekBarShadow)
    SeekBar sbShadow;
    @BindView(R.id.tv_main)
    TextView textView;
    @BindView(R.id.bottom_layout)
    View bottomLayout;
    @BindView(R.id.actions_text_view)
    View bottomActionButtons;
    @BindView(R.id.text_view_layout)
    View textlayout;
    @BindView(R.id.main_layout)
    View mainLayout;
    @BindView(R.id.edt_text)
    EditText textSelected;
    @BindView(R.id.color_seek_bar)
    ColorSeekBar mColorSeekBar;
    @BindView(R.id.rv_fonts)
    RecyclerView rvFonts;
    @BindView(R.id.imgView)
    ImageView imageView;
    @BindView(R.id.iv_done)
    ImageView btnDone;
    @BindView(R.id.iv_back)
    ImageView btnCancel;
    private ImageUtility imageUtility;
    private Bitmap bitmap;
    private AppUtilityMethods utilityMethods;
    /**
     * Progress 0 to 20 becomes the shadow blur radius, offset 2 px right and down; the shadow
     * takes the text color at the moment the bar moves, so a later color change leaves the shadow
     * as it was.
     */
    private SeekBar.OnSeekBarChangeListener shadowListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar == sbShadow) {
                textView.setShadowLayer((float) progress, 2.0f, 2.0f, textColor);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private void showControlsFor(View targetview) {
        if (targetview == textView) {
            // The placeholder edit_string is not copied, so the editor starts empty for new text;
            // real text is copied in and fully selected so typing replaces it.
            if (textView.getText() != null && !textView.getText().equals(getString(R.string.edit_string))) {
                textSelected.setText(textView.getText());
                textSelected.setSelection(0, textView.getText()
                        .length());
            }
            textSelected.setVisibility(View.VISIBLE);
            btnDone.setVisibility(View.VISIBLE);
            btnCancel.setImageResource(R.drawable.edittext);
        } else {
            // Hides the other tools so only the target stays visible.
            mColorSeekBar.setVisibility(View.GONE);
            sbShadow.setVisibility(View.GONE);
            btnDone.setVisibility(View.GONE);
            rvFonts.setVisibility(View.GONE);
            btnCancel.setImageResource(R.drawable.ic_close_white);
        }
        targetview.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the bottom layout's space; handleBack and confirmEdit
        // read a non-visible bottom layout as "a tool is open".
        bottomLayout.setVisibility(View.INVISIBLE);
        bottomActionButtons.setVisibility(View.VISIBLE);
    }

    private void applyFont(String fontPath) {
        textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), fontPath));
    }

    private void dismissEditor(boolean shouldSave) {
        // Closes only the first visible tool, checked in this order; the text is saved, trimmed,
        // only when shouldSave is true and the text editor was the open tool.
        if (textSelected.getVisibility() == View.VISIBLE) {
            if (shouldSave) {
                textView.setText(textSelected.getText().toString()
                        .trim());
            }
            textSelected.setVisibility(View.GONE);
        } else if (mColorSeekBar.getVisibility() == View.VISIBLE) {
            mColorSeekBar.setVisibility(View.GONE);
        } else if (sbShadow.getVisibility() == View.VISIBLE) {
            sbShadow.setVisibility(View.GONE);
        } else if (rvFonts.getVisibility() == View.VISIBLE) {
            rvFonts.setVisibility(View.GONE);
        }
        bottomLayout.setVisibility(View.VISIBLE);
        bottomActionButtons.setVisibility(View.GONE);
    }

    private void applyTextColor(int color) {
        textColor = color;
        textView.setTextColor(textColor);
    }

    public void handleBack() {
        utilityMethods.hideKeyboard(getActivity(), textSelected);
        // With a tool open, back closes it without saving; otherwise the activity finishes without
        // a result being set here.
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            dismissEditor(false);
        } else {
            getActivity().finish();
            getActivity().overridePendingTransition(
                    R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    // Fits the image to the screen width, shrinking it when it would be taller than the space left for it
    public static Point computeImageSize(Context context, float devicewidth, float deviceheight) {
        AppUtilityMethods instance = AppUtilityMethods.getInstance();
        DisplayMetrics dm = instance.getDisplayMetrics(context);
        int barHeight = instance.getBarHeight(context);
        float ratio = devicewidth / deviceheight;
        float tempHeight = (float) dm.widthPixels / ratio;
        float tempWidth = (float) dm.widthPixels;
        // Example with a 1080x1920 screen, bar height 100 and reservedHeight 200: the limit is
        // 1920 - 300 - 200 = 1420; a 1000x500 image gives ratio 2 and 1080x540, which fits, while
        // a 500x1000 image gives 2160, capped to 1420 with width 710. The int casts truncate
        // fractions.
        if (tempHeight > (float) ((dm.heightPixels - (barHeight * 3)) - BaseActivity.reservedHeight)) {
            tempHeight = (float) ((dm.heightPixels - (barHeight * 3)) - BaseActivity.reservedHeight);
            tempWidth = tempHeight * ratio;
        }
        return new Point((int) tempWidth, (int) tempHeight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_text, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void confirmEdit() {
        utilityMethods.hideKeyboard(getActivity(), textSelected);
        // A tool still open is closed without saving instead of finishing, so the first tap only
        // dismisses it.
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            dismissEditor(false);
        } else {
            Bitmap outBitmap = imageUtility.getBitmapFromView(mainLayout);
            // A null snapshot leaves the original bitmap in place, but RESULT_OK is still
            // returned.
            if (outBitmap != null) {
                BaseActivity.imageData.bitmap = outBitmap;
            }
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // BaseActivity.imageData must already hold a bitmap when the fragment is created; it is
        // read once here and used in onViewCreated.
        bitmap = BaseActivity.imageData.bitmap;
        utilityMethods = AppUtilityMethods.getInstance();
        imageUtility = ImageUtility.getInstance();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Point imageSize = computeImageSize(getActivity(), (float) bitmap.getWidth(), (float) bitmap.getHeight());

        // The main layout and the image view get the same size, so the captured layout covers
        // exactly the displayed image area.
        ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
        params.height = imageSize.y;
        params.width = imageSize.x;
        ViewGroup.LayoutParams params1 = imageView.getLayoutParams();
        params1.height = imageSize.y;
        params1.width = imageSize.x;

        mainLayout.setLayoutParams(params);
        imageView.setLayoutParams(params1);

        MultiTouchListenerText multiTouchListener = new MultiTouchListenerText();
        multiTouchListener.setOperationListener(new TextMoveListener());
        textlayout.setOnTouchListener(multiTouchListener);
        ArrayList arrayList = SaveSerializableFile.getInstance().getFontList();
        // Span count 3 with horizontal orientation gives three rows that scroll sideways.
        rvFonts.setLayoutManager(new GridLayoutManager(getActivity(), 3, LinearLayoutManager.HORIZONTAL, false));
        rvFonts.setAdapter(new FontListAdapter(getActivity(), arrayList, new FontCallBack()));
        sbShadow.setMax(20);
        sbShadow.setProgress(0);
        sbShadow.setOnSeekBarChangeListener(shadowListener);
        mColorSeekBar.setMaxPosition(100);
        mColorSeekBar.setOnColorChangeListener(new TextColorListener());
        imageView.setImageBitmap(bitmap);
        textView.setText(R.string.edit_string);
        // The first font in the list is the default, so the list must not be empty.
        applyFont((String)arrayList.get(0));
        // Opaque ARGB color used as the starting text and shadow color.
        applyTextColor(0xFFCC366D);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_edit is handled here; it runs the same confirm path as leaving with the
        // edit.
        if (item.getItemId() != R.id.action_edit) {
            return super.onOptionsItemSelected(item);
        }
        confirmEdit();
        return true;
    }

    @OnClick({R.id.action_text, R.id.action_edit_color, R.id.action_edit_shadow, R.id.action_edit_font, R.id.iv_back, R.id.iv_done})
    void onClick(View v) {
        switch (v.getId()) {
        case R.id.action_text:
            showControlsFor(textView);
            break;
        case R.id.action_edit_color:
            showControlsFor(mColorSeekBar);
            break;
        case R.id.action_edit_shadow:
            showControlsFor(sbShadow);
            break;
        case R.id.action_edit_font:
            showControlsFor(rvFonts);
            break;
        // iv_back discards typed text and iv_done keeps it; both close whichever tool is open.
        case R.id.iv_back:
            dismissEditor(false);
            break;
        case R.id.iv_done:
            dismissEditor(true);
            break;
        }
    }

    private class TextMoveListener implements MultiTouchListenerText.OperationListener {
        public void onOperation(MultiTouchListenerText multiTouchListerner) {
        }
    }

    private class TextColorListener implements ColorSeekBar.OnColorChangeListener {
        public void onColorChangeListener(int newIndicator, int newIndex, int newColor) {
            // Reads the bar's current color rather than the callback's newColor argument.
            applyTextColor(mColorSeekBar.getColor());
        }
    }

    private class FontCallBack implements ICallBack {
        public void onCallBack(Object objectOrPath) {
            // The callback object is cast to String and used as a font asset path.
            applyFont((String) objectOrPath);
        }
    }
}
