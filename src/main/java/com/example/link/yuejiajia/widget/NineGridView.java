/*
 * Lays out image thumbnails. setAdapter makes up to nine image views and wires each one to the
 * click listener. onMeasure uses one column for a lone image, or three equal square cells
 * otherwise, and sizes the view to the rows it needs; onLayout then places each child in its cell.
 * onLayout reads the columns and cell sizes that onMeasure stored in fields, so measuring must
 * come first, as it does in a normal layout pass.
 */
package com.example.link.yuejiajia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.link.yuejiajia.e.ToastUtils;

import java.util.List;

/**
 * Up to nine images in rows of three; a single image is drawn alone at its own size and ratio.
 */
public class NineGridView extends ViewGroup {

    public interface OnImageItemClickListener {
        void onImageItemClick(Context context, NineGridView grid, int index, List<String> urlList, ImageView thumbnailView);
    }

    /**
     * Makes the grid's image views; each path is relative to the image host.
     */
    public static class ImageAdapter {
        private final Context context;
        private final List<String> list;

        public ImageAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Each call makes a new view and starts loading the path at that index, appended to a
         * fixed host. The index must lie within the list.
         */
        ImageView createImageView(int index) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ToastUtils.loadImage(context, imageView, "http://server.example/" + list.get(index));
            return imageView;
        }
    }

    private static final int COLUMNS = 3;
    private int gridSpacing;
    private float singleImageRatio = 1f;
    private int singleImageSize;
    private int cellWidth, cellHeight, columns;
    private OnImageItemClickListener listener;

    public NineGridView(Context context) {
        super(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final ImageAdapter adapter) {
        removeAllViews();
        // Paths past the ninth are not shown, but the listener still gets the whole list, so index
        // counts within all of them.
        for (int i = 0; i < Math.min(9, adapter.list.size()); i++) {
            final int index = i;
            final ImageView imageView = adapter.createImageView(i);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageItemClick(getContext(), NineGridView.this, index, adapter.list, imageView);
                }
            });
            addView(imageView);
        }
    }

    public void setGridSpacing(int spacing) {
        gridSpacing = spacing;
        requestLayout();
    }

    public void setSingleImageRatio(float ratio) {
        singleImageRatio = ratio;
        requestLayout();
    }

    public void setSingleImageSize(int size) {
        singleImageSize = size;
        requestLayout();
    }

    public void setOnItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    public ImageView getImageView(int index) {
        return (ImageView) getChildAt(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        if (count == 1) {
            columns = 1;
            // A lone image uses singleImageSize capped to the inner width, or the full inner width
            // when no size is set. Its height follows the width-to-height ratio: 600 wide at ratio
            // 1.5 gives 400.
            cellWidth = singleImageSize > 0 ? Math.min(singleImageSize, inner) : inner;
            cellHeight = (int) (cellWidth / singleImageRatio);
        } else {
            columns = COLUMNS;
            // Example: an inner width of 300 with spacing 6 gives (300 - 12) / 3 = 96 per square
            // cell. Integer division can leave a few pixels unused at the right.
            cellWidth = cellHeight = (inner - gridSpacing * (COLUMNS - 1)) / COLUMNS;
        }
        // Rows round up: 4 images in 3 columns give (4 + 2) / 3 = 2 rows.
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // With no children the height is just the padding. Otherwise, 2 rows of 96 with spacing 6
        // make 198.
        int height = rows == 0 ? 0 : rows * cellHeight + (rows - 1) * gridSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // The column is the index mod columns and the row is the index divided by columns, so
            // with three columns index 4 lands in column 1, row 1.
            int left = getPaddingLeft() + (i % columns) * (cellWidth + gridSpacing);
            int top = getPaddingTop() + (i / columns) * (cellHeight + gridSpacing);
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
