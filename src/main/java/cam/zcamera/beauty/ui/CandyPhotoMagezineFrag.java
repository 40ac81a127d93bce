/*
 * Shows a photo collage screen. A layout is chosen from saved categories, and each of its frames
 * is drawn with one of the chosen images, either blurred and masked or as a touchable image.
 * Editable text styles sit on top, and a popup list applies filters to one frame at a time.
 * onViewCreated loads the categories, builds the filter popup and then calls showLayout, which
 * rebuilds the whole view tree through addFrameView and addTextView. One Handler posts the delayed
 * work: scrolling to the chosen layout, opening the keyboard for the text dialog and clearing the
 * text edit markers. currentFrame, set by a frame tap, is what every filter change acts on, and
 * currentTextStyle, set by a text tap, is what the edit dialog writes to.
 */
package cam.zcamera.beauty.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.baseclass.ApiActivity;
import cam.zcamera.beauty.baseclass.BaseActivity;
import cam.zcamera.beauty.component.BlurBuilder;
import cam.zcamera.beauty.component.TouchImageView;
import cam.zcamera.beauty.magic.adapter.FilterAdapter;
import cam.zcamera.beauty.magic.helper.FilterTypeHelper;
import cam.zcamera.beauty.model.Frame;
import cam.zcamera.beauty.model.LayoutDefinition;
import cam.zcamera.beauty.model.LayoutDefinitionCategory;
import cam.zcamera.beauty.model.SaveSerializableFile;
import cam.zcamera.beauty.model.TextStyle;

import droid.filter.magicfilter.MagicEngine;
import droid.filter.magicfilter.filter.helper.MagicFilterFactory;
import droid.filter.magicfilter.filter.helper.MagicFilterType;
import droid.filter.magicfilter.utils.ICallBack;
import droid.filter.magicfilter.widget.MagicImageView;

import java.util.ArrayList;

/**
 * imagePaths, currentLayout, frameLayout, container, imageLoader, utils, rvFrames, forResult and
 * displayMetrics are not declared here, so they come from the superclass chain.
 */
@SuppressLint("NewApi")
public class CandyPhotoMagezineFrag extends CandyBaseCollageFragment {

    @BindView(R.id.rv_frames_cat)
    protected RecyclerView rvFramesCategory;


    @BindView(R.id.cont_cat)
    View contCat;

    @BindView(R.id.frames_cont)
    View rvFramesCont;

    @BindView(R.id.mg_iv)
    MagicImageView magicImageView;

    /**
     * Layout categories loaded for the current image count. The first one seeds the frame list
     * unless a requested layout id is found in another.
     */
    private ArrayList categories;
    private String layoutCategory;


    private Handler handler;


    /**
     * Kept as a field so the same instance can be removed from handler in onDestroy.
     */
    private Runnable showKeyboardRunnable = new ShowKeyboardRunnable(this);

    /**
     * Kept as a field so showLayout and onDestroy can remove exactly this instance before
     * re-posting it or tearing down.
     */
    private Runnable updateTextStylesRunnable = new UpdateTextStylesRunnable(this);
    /**
     * Gates hiding and showing of the frame strip in onClick, ContainerClickListener and
     * FrameClickListener.
     */
    boolean framesToggleable;

    /**
     * Built on the first text edit and reused, together with editText, for every later edit.
     */
    private Dialog alertDialog;
    EditText editText;

    TextStyle currentTextStyle;
    /**
     * currentFrame is the frame the filter popup acts on. appliedFrame is the last frame a filter
     * was rendered for, so choosing the current filter type again still re-renders when the target
     * frame has changed.
     */
    Frame currentFrame, appliedFrame;

    /**
     * Holds the filter list. It is created in setupFilterList and shown beside a tapped frame by
     * FrameClickListener.
     */
    PopupWindow popupWindow;
    private FilterAdapter filterAdapter;

    /**
     * Builds the filter engine around magicImageView before showLayout and FilterChangeListener
     * call MagicEngine.getInstance().
     */
    private void bindMagicEngine() {
        new MagicEngine.Builder()
                .build(magicImageView);
    }


    private FilterAdapter.onFilterChangeListener filterChangeListener = new FilterChangeListener(this);


    /**
     * Must run before showLayout, which resets filterAdapter and dismisses popupWindow;
     * onViewCreated keeps that order.
     */
    private void setupFilterList() {
        bindMagicEngine();

        // Inflated with no parent because the view becomes the popup's content rather than part of
        // the fragment layout.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.mg_rv_popup, null);
        RecyclerView rvfilters = ButterKnife.findById(root, R.id.filter_list);
        rvfilters.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterAdapter(getActivity(), FilterTypeHelper.filterTypes);
        filterAdapter.inPopup = true;
        rvfilters.setAdapter(filterAdapter);

        filterAdapter.setOnFilterChangeListener(filterChangeListener);

        // The popup width is the screen width divided by 1.3 and rounded; for example, 1080 px
        // gives 830.77, which rounds to 831 px.
        popupWindow = new PopupWindow(root, Math.round(((float) displayMetrics.widthPixels) / 1.3f), ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.collage_title);
        ((BaseActivity) getActivity()).setBackEnabled(true);
        View view = inflater.inflate(R.layout.candy_photo_make_frag, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        framesToggleable = true;

        // getArguments() is used here without a null check, so the fragment must be created with
        // an arguments bundle.
        if (getArguments().containsKey("LAYOUT_CATEGORY")) {
            layoutCategory = getArguments().getString("LAYOUT_CATEGORY");
            framesToggleable = false;
        }
        // toggling the frames list is switched off in every case
        framesToggleable = false;

        // Uses the imagePaths count to prepare the collage in the host activity; onDestroy
        // releases it again.
        forResult = getArguments().getBoolean("result", false);

        ((ApiActivity) getActivity()).initCollage(imagePaths.size(), null, null);

        // Created in onCreate, so every runnable posted to it runs on the thread that created the
        // fragment, normally the main thread.
        handler = new Handler();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        categories = SaveSerializableFile.getInstance().load(getActivity(), imagePaths.size()).categories;

        setupFilterList();

        rvFramesCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));


        // With no categories, only a message is shown and no layout is drawn, so currentLayout
        // stays as it was.
        if (categories.size() == 0) {
            utils.showMessage(rvFramesCont, "todo: add frames");
            return;
        } else {


            contCat.setVisibility(View.GONE);

            ArrayList definitions = ((LayoutDefinitionCategory) categories.get(0)).definitions;
            // 0 means no layout was requested. A currentLayout kept from an earlier view wins over
            // the LAYOUT_DEFN_ID argument.
            int layoutDefinitionID = 0;
            if (currentLayout != null) {
                layoutDefinitionID = currentLayout.id;
            } else {
                if (getArguments() != null) {
                    if (getArguments().containsKey("LAYOUT_DEFN_ID")) {
                        layoutDefinitionID = getArguments().getInt("LAYOUT_DEFN_ID");
                    }
                }
            }
            int i = 0;
            // On a match, definitions and i point to the category and the index that hold the
            // layout. With no match, definitions is left at the last category scanned and i stays
            // 0.
            if (layoutDefinitionID != 0) {
                // look for the requested layout in every category
                search:
                for (int i1 = 0; i1 < categories.size(); i1++) {
                    definitions = ((LayoutDefinitionCategory) categories.get(i1)).definitions;
                    for (int i2 = 0; i2 < definitions.size(); i2++) {
                        LayoutDefinition layoutDefinition = (LayoutDefinition) definitions.get(i2);
                        if (layoutDefinition.id == layoutDefinitionID) {
                            currentLayout = layoutDefinition;
                            i = i2;
                            break search;
                        }
                    }
                }
            }
            setupFrames(definitions, i);

            // After 100 ms, scrolls rvFrames to index i.
            handler.postDelayed(new ScrollToLayoutRunnable(this, i), 100L);

            // Without a kept or found layout, entry i of definitions is shown. A found one is
            // forced, because it already equals currentLayout and would otherwise hit showLayout's
            // same-layout early return.
            if (currentLayout == null) {
                showLayout((LayoutDefinition) definitions.get(i), false);

            } else {
                showLayout(currentLayout, true);
            }


        }

    }


    /**
     * Applies a layoutdefinition to the screen
     */

    @Override
    protected void showLayout(final LayoutDefinition layoutDefinition, final boolean force) {
        // Re-selecting the layout already on screen does nothing unless force is set.
        if (layoutDefinition == currentLayout && !force) {
            return;
        }

        // New frames start unfiltered, so the adapter selection and the engine filter are both
        // reset to the first entry and to NONE.
        filterAdapter.setSelectedPosition(0);
        MagicEngine.getInstance().setFilter(MagicFilterType.NONE);

        // Cancels a pending marker clear from the previous layout; the re-post at the end restarts
        // the full 1 second wait.
        handler.removeCallbacks(updateTextStylesRunnable);

        releaseFrames();

        dismissPopup(); // in case the filter popup is showing

        currentLayout = layoutDefinition;
        // Drops all views of the previous layout, including text views, before the new container
        // is added.
        frameLayout.removeAllViews();
        RelativeLayout.LayoutParams size = measureLayout(layoutDefinition);

        container = new FrameLayout(getActivity());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Drawable foreground = layoutDefinition.getForeground(getContext());
        if (foreground != null)
            container.setForeground(foreground);

        frameLayout.addView(container);

        // Scale from layout units to pixels; for example, a measured width of 1080 for a layout
        // width of 540 gives scaleW 2, so a frame x of 100 lands at 200 px.
        float scaleW = size.width / layoutDefinition.width;
        float scaleH = size.height / layoutDefinition.height;

        for (int i = 0; i < layoutDefinition.frames.size(); i++) {

            // There can be fewer images than frames. With 2 images and 3 frames, frames 0 and 1
            // get images 0 and 1, and frame 2 reuses image 0.
            addFrameView((Frame) layoutDefinition.frames.get(i), scaleW, scaleH,
                    imagePaths.size() - 1 < i ? (String) imagePaths.get(0) : (String) imagePaths.get(i), container);

        }

        if (layoutDefinition.textStyles != null) {
            for (int c = 0; c < layoutDefinition.textStyles.size(); c++) {
                TextStyle textStyle = (TextStyle) layoutDefinition.textStyles.get(c);
                // Text is scaled by the horizontal factor only.
                addTextView(textStyle, scaleW);
                // The edit marker stays until updateTextStylesRunnable clears it, 1 second after
                // the layout is shown.
                textStyle.textView.setBackgroundResource(R.drawable.ic_edit_svg);
            }
        }

        // A tap on empty collage space closes the filter popup.
        container.setOnClickListener(new ContainerClickListener(this));

        handler.postDelayed(updateTextStylesRunnable, 1000L);

    }

    final void hideFrames() {
        // Slides the strip down by its own height, pushing it out of its place.
        if (rvFramesCont.getTranslationY() != rvFramesCont.getHeight()) {
            rvFramesCont.animate().translationY(rvFramesCont.getHeight());
        }
    }

    private void showFrames() {

        if (rvFramesCont.getVisibility() != View.VISIBLE) {
            rvFramesCont.setVisibility(View.VISIBLE);

        }
        if (rvFramesCont.getTranslationY() != 0) {
            rvFramesCont.animate().translationY(0);
        }
    }

    /**
     * Shows alert dialog for editing TextStyle
     */
    final void showTextEditDialog() {

        // The dialog and its EditText are built only on the first call; later calls just refill
        // and re-show them.
        if (alertDialog == null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

            editText = new EditText(getActivity());
            int dp = this.utils.dpToPx(getActivity(), 10.0F);
            editText.setPadding(dp, dp, dp, dp);
            editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            editText.setSingleLine(true);
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

            alert.setView(editText);
            alert.setNegativeButton(getString(R.string.cancel), null);
            alert.setPositiveButton(getString(R.string.done), new TextDoneListener(this));
            alertDialog = alert.show();

            // The keyboard is requested 300 ms after the dialog is shown, not at once.
            handler.postDelayed(showKeyboardRunnable, 300);
        }

        // A style never edited shows its defaultText. Once edited, text is non-null, even as an
        // empty string, and is shown instead.
        String currentText = currentTextStyle.text != null ? currentTextStyle.text : currentTextStyle.defaultText;
        editText.setText(currentText);
        if (currentText.length() > 0) {
            // Selecting all the text lets typing replace it outright.
            editText.setSelection(0, currentText.length());
        }
        // On the first call alert.show() has already displayed the dialog, so this block runs only
        // when a reused dialog was closed.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
            handler.postDelayed(showKeyboardRunnable, 300);
        }
    }

    /**
     * Adds a frame  on the screen.
     */
    private void addFrameView(final Frame frame, final float scaleX, float scaleY, final String imageLocation, final FrameLayout frameLayout) {
        ImageView imageView;
        // The frame box is scaled per axis; for example, a 300x200 frame at scale 2 becomes
        // 600x400 px.
        FrameLayout.LayoutParams config = new FrameLayout.LayoutParams((int) (frame.width * scaleX), (int) (frame.height * scaleY));
        if (frame.blur) {


            imageView = new ImageView(getActivity());

            Bitmap bitmap = imageLoader.loadBitmap(imageLocation, config.width, config.height);
            // The image is loaded at the frame's pixel size and blurred; blurred frames get a
            // plain ImageView and no tap handler.
            Bitmap blurredBitmap = BlurBuilder.blur(getActivity(), bitmap);

            // clip the blurred image to the frame's mask

            if (frame.mask != null) {
                float biRatio = blurredBitmap.getWidth() / (float) blurredBitmap.getHeight();
                float xOS = 0, yOS = 0;
                float newBirmapW;
                float newBirampH;

                // Center-crop sizing: the bitmap is scaled to cover the whole frame box while
                // keeping its ratio.
                if (blurredBitmap.getWidth() > blurredBitmap.getHeight()) {   //landscape
                    newBirampH = config.height;
                    // Example: a 400x300 image (ratio 1.333) in a 200x200 box gets height 200 and
                    // width 266.67, which already covers the width.
                    newBirmapW = newBirampH * biRatio;
                    if (newBirmapW < config.width) {
                        newBirmapW = config.width;
                        newBirampH = newBirmapW / biRatio;
                    }
                } else {
                    newBirmapW = config.width;
                    newBirampH = newBirmapW / biRatio;
                    if (newBirampH < config.height) {
                        newBirampH = config.height;
                        newBirmapW = newBirampH * biRatio;
                    }
                }

                // Offsets center the oversized image. In the example, xOS = (200 - 266.67) / 2 =
                // -33.3 and yOS = 0, so equal strips are cut from both sides.
                xOS = (config.width - newBirmapW) / 2.0f;
                yOS = (config.height - newBirampH) / 2.0f;

                Bitmap srcBM = Bitmap.createScaledBitmap(blurredBitmap, (int) newBirmapW, (int) newBirampH, true);
                Bitmap dest = Bitmap.createScaledBitmap(frame.getMaskBitmap(getContext()), config.width, config.height, true);


                // A Canvas needs a mutable bitmap, so the scaled mask is copied as mutable before
                // drawing into it.
                blurredBitmap = dest.copy(dest.getConfig(), true);
                Canvas canvas = new Canvas(blurredBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // SRC_IN keeps the blurred pixels only where the mask has alpha and takes that
                // alpha, giving the frame the mask's shape.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(srcBM, xOS, yOS, paint);
                // srcBM is only needed for this draw; the composited result lives in
                // blurredBitmap.
                srcBM.recycle();

            }

            imageView.setImageBitmap(blurredBitmap);

            frame.setImage(imageLocation, imageView);
            // The stored bitmap is the masked, blurred result, not the loaded source.
            frame.bitmap = blurredBitmap;


        } else {


            imageView = new TouchImageView(getActivity());
            // Target size comes from the whole layout's dimensions, not the frame's.
            // FilterChangeListener reloads the image at this size.
            frame.targetWidth = (int) (currentLayout.width * scaleX);
            frame.targetHeight = (int) (currentLayout.height * scaleY);
            int max = Math.max(frame.targetWidth, frame.targetHeight);


            frame.bitmap = imageLoader.loadBitmap(imageLocation, config.width, config.height);
            imageView.setImageBitmap(frame.bitmap);

            frame.setImage(imageLocation, imageView);
            // Only non-blurred frames open the filter popup.
            imageView.setOnClickListener(new FrameClickListener(this, frame, imageView));

        }

        // Position is scaled the same way as size, so frames keep their layout proportions at any
        // screen size.
        imageView.setX(frame.x * scaleX);
        imageView.setY(frame.y * scaleY);
        imageView.setLayoutParams(config);
        frameLayout.addView(imageView);
    }

    private void addTextView(final TextStyle textStyle, float scaleFactor) {
        TextView textView = new TextView(getActivity());

        textStyle.apply(textView, getContext(), scaleFactor, new TextClickListener(this, textStyle));

        // Text views go straight into frameLayout after the container, so they are drawn above the
        // frames.
        frameLayout.addView(textView);
    }

    @Override
    public void onPause() {
        // The popup is dismissed before super.onPause() runs.
        dismissPopup();
        super.onPause();
    }


    @OnClick({R.id.frames_cat_btn, R.id.frames_done})
    protected void onClick(View view) {
        // Only the frames category button is handled here.
        switch (view.getId()) {
            case R.id.frames_cat_btn:
                if (framesToggleable) {
                    if (rvFramesCont.getTranslationY() == 0) {
                        hideFrames();
                    } else {
                        showFrames();
                    }
                }
                break;

        }
    }

    protected void dismissPopup() {
        // The null check covers calls made before setupFilterList has created the popup.
        if (popupWindow != null) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Pending keyboard and marker-clear posts are removed so they do not run after the
        // fragment is destroyed.
        handler.removeCallbacks(showKeyboardRunnable);
        handler.removeCallbacks(updateTextStylesRunnable);

        ((ApiActivity) getActivity()).releaseCollage();

        super.onDestroy();
    }

    /**
     * The listeners and runnables below are static classes that hold the fragment explicitly, and
     * each reads its state when it fires.
     */
    static class ContainerClickListener implements View.OnClickListener {
        final CandyPhotoMagezineFrag frag;

        ContainerClickListener(
                final CandyPhotoMagezineFrag frag) {
            super();
            this.frag = frag;
        }

        @Override
        public void onClick(View view) {
            this.frag.dismissPopup();
            if (this.frag.framesToggleable) {
                this.frag.hideFrames();
            }
        }
    }

    static class TextClickListener implements View.OnClickListener {
        final CandyPhotoMagezineFrag frag;
        final TextStyle style;

        TextClickListener(
                final CandyPhotoMagezineFrag frag, final TextStyle style) {
            super();
            this.frag = frag;
            this.style = style;
        }

        @Override
        public void onClick(View view) {
            this.frag.dismissPopup();
            // Sets the style the dialog edits and that TextDoneListener later writes back to.
            this.frag.currentTextStyle = this.style;
            this.frag.showTextEditDialog();
        }
    }

    static class FrameClickListener implements View.OnClickListener {
        final CandyPhotoMagezineFrag frag;
        final Frame frame;
        final ImageView imageView;

        FrameClickListener(
                final CandyPhotoMagezineFrag frag, final Frame frame, final ImageView imageView) {
            super();
            this.frag = frag;
            this.frame = frame;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View view) {
            if (this.frag.framesToggleable) {
                this.frag.hideFrames();
            }
            // A tap while the popup is open only closes it; a second tap is needed to reopen it
            // for this frame.
            if (this.frag.popupWindow.isShowing()) {
                this.frag.dismissPopup();
                return;
            }
            // Must be set before any filter is picked, because FilterChangeListener works on
            // currentFrame.
            this.frag.currentFrame = this.frame;

            // Offsets are measured from the image's bottom-left corner, so the popup moves left by
            // half the image width and up to the image's vertical middle.
            this.frag.popupWindow.showAsDropDown(
                    imageView, (-this.imageView.getWidth()) / 2,
                    (-this.imageView.getHeight()) / 2);
        }
    }

    static class TextDoneListener implements DialogInterface.OnClickListener {
        final CandyPhotoMagezineFrag frag;

        TextDoneListener(
                final CandyPhotoMagezineFrag frag) {
            super();
            this.frag = frag;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int n) {
            // The input is trimmed, so an all-space entry is stored as an empty string and
            // defaultText is no longer shown for this style.
            this.frag.currentTextStyle.text = this.frag.editText.getText().toString().trim();
            this.frag.currentTextStyle.textView.setText(this.frag.currentTextStyle.text);
        }
    }

    static class ScrollToLayoutRunnable implements Runnable {
        final CandyPhotoMagezineFrag frag;
        final int i;

        ScrollToLayoutRunnable(
            final CandyPhotoMagezineFrag frag, final int i) {
            super();
            this.frag = frag;
            this.i = i;
        }

        @Override
        public void run() {
            // Scrolls the frames list so the chosen layout's entry is visible.
            this.frag.rvFrames.scrollToPosition(this.i);
        }
    }

    static class ShowKeyboardRunnable implements Runnable {
        final CandyPhotoMagezineFrag frag;

        ShowKeyboardRunnable(
                final CandyPhotoMagezineFrag frag) {
            super();
            this.frag = frag;
        }

        @Override
        public void run() {
            // Skips the keyboard request if the fragment has left its activity by the time the
            // post runs.
            if (this.frag.getActivity() != null) {
                this.frag.utils.showKeyboard(this.frag.getActivity(), this.frag.editText);
            }
        }
    }

    static class UpdateTextStylesRunnable implements Runnable {
        final CandyPhotoMagezineFrag frag;

        UpdateTextStylesRunnable(
            final CandyPhotoMagezineFrag frag) {
            super();
            this.frag = frag;
        }

        @Override
        public void run() {
            // Reads currentLayout when it runs, so it clears the markers of whatever layout is on
            // screen then.
            if (this.frag.getActivity() != null && this.frag.currentLayout.textStyles != null) {
                // replace the edit marker background on every text
                for (int i = 0; i < this.frag.currentLayout.textStyles.size(); ++i) {
                    ((TextStyle) this.frag.currentLayout.textStyles.get(i)).textView.setBackgroundResource(R.color.transparent);
                }
            }
        }
    }

    static class FilterChangeListener implements FilterAdapter.onFilterChangeListener {
        final CandyPhotoMagezineFrag frag;

        FilterChangeListener(
                final CandyPhotoMagezineFrag frag) {
            super();
            this.frag = frag;
        }

        @Override
        public void onFilterChanged(MagicFilterType magicFilterType, int position) {
            // Re-renders if the filter type differs from the engine's current one or if the frame
            // differs from the last filtered one. Picking the active filter again on the same
            // frame does nothing.
            if (MagicFilterFactory.getCurrentFilterType() != magicFilterType || this.frag.currentFrame != this.frag.appliedFrame) {
                // The old bitmap is recycled before the replacement is loaded; the isRecycled
                // check avoids recycling a bitmap twice.
                if (this.frag.currentFrame.bitmap != null && !this.frag.currentFrame.bitmap.isRecycled()) {
                    this.frag.currentFrame.bitmap.recycle();
                }
                // The image is reloaded from its path each time, so a new filter is applied to the
                // original and filters never stack.
                this.frag.currentFrame.bitmap = this.frag.imageLoader.loadBitmap(this.frag
                                .currentFrame.imagePath, this.frag.currentFrame.targetWidth,
                        this.frag.currentFrame.targetHeight);
                // The frame shows the new bitmap until the filtered one arrives, never the recycled one.
                this.frag.currentFrame.imageView.setImageBitmap(this.frag.currentFrame.bitmap);
                // The unfiltered bitmap is fed to the engine's view, the filter is set and the
                // result is requested asynchronously.
                this.frag.magicImageView.setImageBitmap(this.frag.currentFrame.bitmap);
                MagicEngine.getInstance().setFilter(magicFilterType);
                // Recorded before the render finishes, so a repeat tap on the same filter and
                // frame is ignored while it runs.
                this.frag.appliedFrame = this.frag.currentFrame;
                this.frag.magicImageView.getBitmap(new FilteredBitmapCallBack(
                        this));
            }
        }

        /**
         * Receives the filtered bitmap and hands it to the UI thread with runOnUiThread for
         * display.
         */
        static class FilteredBitmapCallBack implements ICallBack {
            final FilterChangeListener listener;

            FilteredBitmapCallBack(
                    final FilterChangeListener listener) {
                super();
                this.listener = listener;
            }

            @Override
            public void onCallBack(Object o) {
                // The result goes to whichever frame is current when the callback fires, which is
                // the applied frame unless the user has since tapped another one.
                this.listener.frag.currentFrame.bitmap = (Bitmap) o;
                // A render that ends after the fragment has left its activity is shown nowhere.
                if (this.listener.frag.getActivity() != null) {
                    this.listener.frag.getActivity().runOnUiThread(
                            new ShowBitmapRunnable(this));
                }
            }

            static class ShowBitmapRunnable implements Runnable {
                final FilteredBitmapCallBack callBack;

                ShowBitmapRunnable(
                        final FilteredBitmapCallBack callBack) {
                    super();
                    this.callBack = callBack;
                }

                @Override
                public void run() {
                    // Shows the bitmap stored on currentFrame at the moment this runs on the UI
                    // thread.
                    this.callBack.listener.frag.currentFrame.imageView.setImageBitmap(
                            this.callBack.listener.frag.currentFrame.bitmap);
                }
            }
        }
    }
}
