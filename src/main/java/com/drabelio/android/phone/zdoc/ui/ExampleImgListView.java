/*
 * Shows a horizontally paged strip of example images loaded from a list of URLs, with a row of dot
 * indicators and automatic advancing every two seconds. setImgUrlList or refreshImgs rebuilds the
 * pager adapter, then the dots, then restarts the timer, while setMarginAndHeight only resizes the
 * existing pages. With more than one URL the pager gets extra copies of the last and first images
 * at its two ends so it can wrap around seamlessly; with one URL it shows a single page.
 * LoadImageTask decodes each image on a background thread, keeps it in a shared disk cache keyed
 * by a hash of the URL and hands the bitmap to weakly held image views.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.utils.DisplayUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.drabelio.android.phone.zdoc.ZR;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * The inflated layout must contain a ViewPager with id vp_example_images whose layout params are
 * LinearLayout params, and a LinearLayout with id example_imgs_content for the dots; both are
 * looked up again on every rebuild.
 */
public class ExampleImgListView extends LinearLayout {



    /**
     * Upper bound, in dp, for the total height given to images plus indicators; setMarginAndHeight
     * never sets a larger value.
     */
    final int MAX_IMAGE_HEIGHT = 162;// dp
    /**
     * Total height in dp shared by the pages and, when there are several images, the indicator
     * strip.
     */
    protected int exampleImageHeightDp = MAX_IMAGE_HEIGHT;// dp
    final int indicatorHeight = 12;// dp
    /**
     * Applied as the ViewPager page margin between neighbouring pages.
     */
    protected int exampleImageHorizontalSpace = 32; //dp
    /**
     * Unlike the dp fields this is already in pixels and becomes the pager's top margin; it stays
     * 0 until setMarginAndHeight runs.
     */
    protected int exampleImageTopMargin;
    private ViewPager exampleImageViewPager;
    private List<String> imgUrlList = new ArrayList<String>();

    public ExampleImgListView(Context context) {
        super(context);
    }

    public ExampleImgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExampleImgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Adds one dot per URL, or hides the dot row when there are fewer than two. It relies on
     * buildViewPagerView having run first, since it reads the pager's current item and adds its
     * listener after the pager's listeners were cleared.
     */
    private void buildIndicatorView() {
        LinearLayout indicatorContent = (LinearLayout)findViewById(ZR.id.example_imgs_content);
        indicatorContent.removeAllViews();
        if (imgUrlList == null || imgUrlList.size() < 2) {
            indicatorContent.setVisibility(GONE);
            return;
        }
        List<View> indicatorViewList = new ArrayList<>();
        for(int i=0; i < imgUrlList.size(); i++) {
            View indicator = new View(getContext());
            indicator.setBackgroundResource(ZR.drawable.zdoc_ic_example_image_indicator);
            LinearLayout.LayoutParams lparas = new LayoutParams(DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 4));
            lparas.leftMargin = DisplayUtil.dip2px(getContext(), 1);
            lparas.rightMargin = DisplayUtil.dip2px(getContext(), 1);
            // Pages are shifted by one because of the leading wrap-around copy, so pager item 1
            // marks dot 0.
            indicator.setSelected(i == exampleImageViewPager.getCurrentItem() - 1);
            indicatorViewList.add(indicator);
            indicatorContent.addView(indicator, lparas);
            indicatorContent.setVisibility(VISIBLE);
        }
        exampleImageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Any scroll movement, including a user drag, pushes the next automatic advance
                // two seconds further away.
                resetAutoScroll();
            }

            @Override
            public void onPageSelected(int i) {
                // Trace with three URLs: items 1 to 3 light dots 0 to 2; the tail copy at item 4
                // gives 3, and 3 % 3 = 0 lights the first dot; the head copy at item 0 gives -1,
                // which Java's remainder keeps as -1, so no dot is lit until the pager jumps to
                // the real last page.
                int j = i - 1;
                for (int i2 = 0; i2 < indicatorViewList.size(); i2++) {
                    View indicator = indicatorViewList.get(i2);
                    indicator.setSelected(j % indicatorViewList.size() == i2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // State 0 is ViewPager's idle state, so the timer restarts once a settle finishes.
                if (i == 0) {
                    resetAutoScroll();
                }

            }
        });
    }

    /**
     * Clearing the adapter and every page listener first means a rebuild never keeps pages or
     * wrap-around handlers from an earlier URL list; a null or empty list leaves the pager blank.
     */
    private void buildViewPagerView() {
        exampleImageViewPager = (ViewPager)findViewById(ZR.id.vp_example_images);
        exampleImageViewPager.setAdapter(null);
        exampleImageViewPager.clearOnPageChangeListeners();
        if (imgUrlList == null || imgUrlList.size() == 0) {
            return;
        }

        // Worked example at density 2: 162 dp gives 324 px, minus 24 px for the indicator row with
        // several images leaves 300 px of height, and the width becomes (int)(300 * 1.5851852) =
        // 475 px.
        int exampleImageContainerHeight = DisplayUtil.dip2px(getContext(), exampleImageHeightDp);
        if (imgUrlList.size() > 1) {
            exampleImageContainerHeight -= DisplayUtil.dip2px(getContext(), indicatorHeight);
        }
        int exampleImageContainerWidth = (int) (exampleImageContainerHeight * 1.5851852f);

        LinearLayout.LayoutParams layoutParams = (LayoutParams)exampleImageViewPager.getLayoutParams();
        layoutParams.width = exampleImageContainerWidth;
        layoutParams.height = exampleImageContainerHeight;
        layoutParams.topMargin = exampleImageTopMargin;
        exampleImageViewPager.setLayoutParams(layoutParams);
        exampleImageViewPager.setPageMargin(DisplayUtil.dip2px(getContext(), exampleImageHorizontalSpace));
        if (imgUrlList.size() > 1) {
            exampleImageViewPager.setAdapter(new MultiImagePageAdapter(exampleImageContainerWidth,exampleImageContainerHeight, imgUrlList));
            // Item 1 is the first real image; item 0 is the copy of the last image used for
            // wrapping backwards.
            exampleImageViewPager.setCurrentItem(1, false);
        } else if(imgUrlList.size() == 1) {
            exampleImageViewPager.setAdapter(new SingleImagePageAdapter(exampleImageContainerWidth, exampleImageContainerHeight, imgUrlList.get(0)));
            exampleImageViewPager.setCurrentItem(0);
        }
    }

    /**
     * FIT_XY stretches each bitmap to fill the page size computed from the height, whatever the
     * bitmap's own aspect ratio.
     */
    private ImageView createImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Repeats the size calculation of buildViewPagerView but keeps the current adapter and pages.
     * The adapters only store the new size, which is used the next time a page is added, so pages
     * already attached keep their old layout params. If the adapter is missing or of the other
     * kind, the cast or call throws and the exception is only logged.
     */
    private void relayoutViewPagerView() {
        if (imgUrlList == null || imgUrlList.size() == 0) {
            return;
        }
        int exampleImageContainerHeight = DisplayUtil.dip2px(getContext(), exampleImageHeightDp);
        if (imgUrlList.size() > 1) {
            exampleImageContainerHeight -= DisplayUtil.dip2px(getContext(), indicatorHeight);
        }
        int exampleImageContainerWidth = (int) (exampleImageContainerHeight * 1.5851852f);

        LinearLayout.LayoutParams layoutParams = (LayoutParams)exampleImageViewPager.getLayoutParams();
        layoutParams.width = exampleImageContainerWidth;
        layoutParams.height = exampleImageContainerHeight;
        layoutParams.topMargin = exampleImageTopMargin;
        exampleImageViewPager.setLayoutParams(layoutParams);
        exampleImageViewPager.setPageMargin(DisplayUtil.dip2px(getContext(), exampleImageHorizontalSpace));

        if (imgUrlList.size() > 1) {
            try {
                ((MultiImagePageAdapter) exampleImageViewPager.getAdapter()).relayout(exampleImageContainerWidth, exampleImageContainerHeight);
                exampleImageViewPager.invalidate();
            } catch (Exception e) {
                BioLog.e(e.getMessage());
            }
        } else if (imgUrlList.size() == 1) {
            try {
                ((SingleImagePageAdapter) exampleImageViewPager.getAdapter()).relayout(exampleImageContainerWidth, exampleImageContainerHeight);
                exampleImageViewPager.invalidate();
            } catch (Exception e) {
                BioLog.e(e.getMessage());
            }
        }
    }

    /**
     * Cancels any pending advance before posting a new one so that only one is queued at a time;
     * with no URLs nothing is posted.
     */
    private void resetAutoScroll() {
        removeCallbacks(autoScrollRunnable);
        if (imgUrlList != null && imgUrlList.size() > 0) {
            postDelayed(autoScrollRunnable, 2000);
        }
    }
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling first keeps the cycle running every two seconds; the animated move then
            // lets the wrap-around listener jump back when it lands on the tail copy.
            resetAutoScroll();
            int current = exampleImageViewPager.getCurrentItem();
            exampleImageViewPager.setCurrentItem(current + 1, true);
        }
    };

    /**
     * Holds the page views in the order head copy, one view per URL, tail copy, so getCount is the
     * URL count plus two. The head copy is loaded with the last URL and the tail copy with the
     * first, so each end looks like the page it stands for.
     */
    private class MultiImagePageAdapter extends PagerAdapter {
        private List<View> viewList;
        private int width;
        private int height;

        public MultiImagePageAdapter(int width, int height, List<String> imgUrls) {
            this.width = width;
            this.height = height;
            viewList = new ArrayList<>();
            ImageView headImageView = createImageView();
            ImageView tailImageView = createImageView();

            viewList.add(headImageView);
            for(int i=0; i < imgUrls.size(); i++) {
                ImageView imageView = createImageView();
                viewList.add(imageView);
                // One task fills every view that shows this URL, so each image is fetched once
                // even when it also appears as an end copy.
                List<ImageView> imageViews = new ArrayList<>();
                if (i == 0) {
                    imageViews.add(tailImageView);
                }
                if (i == imgUrls.size() -1) {
                    imageViews.add(headImageView);
                }
                imageViews.add(imageView);

                LoadImageTask loadImageTask = new LoadImageTask(getContext(), imageViews.toArray(new ImageView[imageViews.size()]));
                // The thread pool lets the loads for the different URLs run in parallel.
                loadImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imgUrls.get(i));
            }
            viewList.add(tailImageView);
            exampleImageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {}

                @Override
                public void onPageScrolled(int i, float v, int i1) {}

                @Override
                public void onPageScrollStateChanged(int current) {
                    // When scrolling settles on an end copy, the pager jumps without animation to
                    // the real page showing the same image: item 0 goes to the last real page and
                    // the last item goes to item 1. With two URLs the list has four views, so 0
                    // jumps to 2 and 3 jumps to 1.
                    if(current == 0) {
                        int prePage = exampleImageViewPager.getCurrentItem();
                        if(prePage == 0) {
                            exampleImageViewPager.setCurrentItem(viewList.size() - 2, false);
                        } else if (prePage == viewList.size() - 1) {
                            exampleImageViewPager.setCurrentItem(1, false);
                        }
                        return;
                    }
                }
            });
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same view objects stay in viewList and are added back by instantiateItem, so
            // pages are never recreated.
            container.removeView(viewList.get(position));
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Uses the size stored by the constructor or by the latest relayout call.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(width, height);
            container.addView(viewList.get(position), layoutParams);
            return viewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        public void relayout(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Serves one page whose view is created and loaded once, in the constructor.
     */
    private class SingleImagePageAdapter extends PagerAdapter {
        private int width;
        private int height;
        private ImageView imageView;
        public SingleImagePageAdapter(int width, int height, String imagUrl) {
            this.width = width;
            this.height = height;
            this.imageView = createImageView();
            LoadImageTask loadImageTask = new LoadImageTask(getContext(), imageView);
            // Unlike the multi-image adapter, this runs on AsyncTask's default executor.
            loadImageTask.execute(imagUrl);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageView);
        }
        @Override
        public int getCount() {
            return 1;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout.LayoutParams layoutParams = new LayoutParams(width, height);
            container.addView(imageView, layoutParams);
            return imageView;
        }
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
        public void relayout(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }



    /**
     * Loads one bitmap for a URL and sets it on every image view still alive when it finishes;
     * views are held weakly so a running task does not keep them from being collected.
     */
    public static class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        private Context context;
        private List<WeakReference<ImageView>> imageViewRefs = new ArrayList<>();

        // cache
        private static DiskLruCache diskLruCache;
        /**
         * Cache capacity of 10 MiB (10485760 bytes), passed to DiskLruCache.open.
         */
        private static final int MAX_SIZE = 1024 * 1024 * 10;

        public LoadImageTask(Context context, ImageView ... imageViews) {
            this.context = context;
            // The disk cache is static, so all tasks share one instance; it is opened only when it
            // is null or has been closed.
            initDiskLruCache();
            for (ImageView imageView : imageViews) {
                imageViewRefs.add(new WeakReference<>(imageView));
            }
        }

        /**
         * Takes one of three paths. On a cache hit the stored bytes are decoded. On a miss with an
         * editor available the download is streamed into the cache entry, committed and read back.
         * With no cache, or when DiskLruCache refuses an editor because the key is already being
         * written, the image is downloaded and decoded without caching. Only IOException is
         * caught; it yields null, which leaves the views unchanged.
         */
        @Override
        protected Bitmap doInBackground(String... urls) {
            HttpURLConnection conn = null;
            DiskLruCache.Editor editor = null;
            try {

                String url = urls[0];
                String key = hashKeyForDisk(url);
                DiskLruCache.Snapshot snapshot = diskLruCache != null ? diskLruCache.get(key) : null;
                // An editor is taken even on a hit; abortUnlessCommitted in the finally block
                // releases such an unused editor so the entry does not stay locked.
                editor = diskLruCache != null ? diskLruCache.edit(key) : null;
                if (snapshot != null) {
                    InputStream in = snapshot.getInputStream(0);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    return bitmap;
                } else if (editor != null) {
                    URL requestUrl = new URL(url);
                    conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(requestUrl.openConnection());
                    conn.setDoInput(true);
                    conn.connect();
                    OutputStream outputStream = editor.newOutputStream(0);
                    BufferedInputStream bufferedIn = null;
                    BufferedOutputStream bufferedOut = null;
                    boolean copied = false;
                    // copy the download into the cache entry
                    try {
                        bufferedIn = new BufferedInputStream(conn.getInputStream());
                        bufferedOut = new BufferedOutputStream(outputStream);
                        int b;
                        // Copies one byte at a time; the buffered streams keep this from becoming
                        // one I/O call per byte.
                        while ((b = bufferedIn.read()) != -1) {
                            bufferedOut.write(b);
                        }
                        copied = true;
                    } catch (Exception e) {
                        BioLog.e(e);
                    } finally {
                        try {
                            if (bufferedOut != null) {
                                bufferedOut.close();
                            }
                            if (bufferedIn != null) {
                                bufferedIn.close();
                            }
                        } catch (IOException e) {
                            BioLog.e(e.getMessage());
                        }
                        // The commit runs only after a complete copy; a failed copy is left to
                        // the outer finally to abort, and the entry is read back below only if it
                        // exists.
                        if (copied) {
                            editor.commit();
                        }
                        diskLruCache.flush();
                    }
                    // After a failed copy nothing was committed, so a new entry has no snapshot
                    // and the method returns null.
                    snapshot = diskLruCache.get(key);
                    if (snapshot != null) {
                        InputStream in = snapshot.getInputStream(0);
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        return bitmap;
                    }
                    return null;
                }
                // Reached only when no editor could be obtained; nothing is written to the cache
                // here.
                URL requestUrl = new URL(url);
                conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(requestUrl.openConnection());
                conn.setDoInput(true);
                conn.connect();
                InputStream inputStream = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return bitmap;
            } catch (IOException e) {
                BioLog.e(e);
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                if (editor != null) {
                    editor.abortUnlessCommitted();
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap from a failed load leaves every view as it was.
            for (WeakReference weakReference : imageViewRefs) {
                ImageView o = (ImageView)weakReference.get();
                if (o != null) {
                    if (bitmap != null) {
                        ((ImageView) o).setImageBitmap(bitmap);
                    }
                }
            }
        }


        private boolean downloadUrlToStream(String urlString, OutputStream outputStream){return false;

        }

        /**
         * Encodes each byte as two lowercase hex digits; the 0xFF mask turns a negative byte such
         * as -1 into 255, giving ff, and a one-digit result such as a for 10 is padded to 0a.
         */
        private static String bytesToHexString(byte[] bytes) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(0xFF & bytes[i]);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        }

        /**
         * Turns a URL into a 32-character MD5 hex string made only of lowercase hex digits; if MD5
         * is unavailable it falls back to the decimal String.hashCode, which can be negative.
         */
        public static String hashKeyForDisk(String key) {
            String cacheKey;
            try {
                final MessageDigest mDigest = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so for non-ASCII URLs the key
                // depends on it.
                mDigest.update(key.getBytes());
                cacheKey = bytesToHexString(mDigest.digest());
            } catch (NoSuchAlgorithmException e) {
                cacheKey = String.valueOf(key.hashCode());
            }
            return cacheKey;
        }

        private synchronized void initDiskLruCache() {
            if (diskLruCache == null || diskLruCache.isClosed()) {
                try {
                    File cacheDir;
                    // External cache storage is used when it is mounted or not removable;
                    // otherwise the app's internal cache directory holds the entries.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                        cacheDir = context.getExternalCacheDir();
                    } else {
                        cacheDir = context.getCacheDir();
                    }
                    cacheDir = new File(cacheDir, "LoadImageTaskCache");
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    // If opening fails the cache stays null, and doInBackground then downloads
                    // without caching.
                    diskLruCache = DiskLruCache.open(cacheDir, 1, 1, MAX_SIZE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Order matters: the pager is rebuilt before the dots, which read its current item and add a
     * listener after the pager cleared the old ones; the timer restarts last.
     */
    public void refreshImgs() {
        buildViewPagerView();
        buildIndicatorView();
        resetAutoScroll();
    }

    /**
     * The list reference is stored as given, so changes the caller makes to it afterwards are seen
     * by the next rebuild or relayout.
     */
    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
        refreshImgs();
    }

    /**
     * height is in pixels. Worked example at density 2 with height 400: 400 * 0.8 / 2 = 160 dp,
     * under the 162 cap; 160 dp is 320 px, the cast turns the 80.0 difference into 80, and integer
     * division halves it to 40, so the pages sit 40 px plus marginTop from the top, centred in the
     * given height.
     */
    public void setMarginAndHeight(int marginTop, int height) {
        Log.e("111","setMarginAndHeight: "+ height);
        exampleImageHeightDp = (int)Math.min(height * 0.8f / getContext().getResources().getDisplayMetrics().density, (float) MAX_IMAGE_HEIGHT);
        int newMarginTop = (int) ((float) height - exampleImageHeightDp *getContext().getResources().getDisplayMetrics().density)/2;
        exampleImageTopMargin = newMarginTop + marginTop;
        relayoutViewPagerView();
    }
}
