// Stand-in for HtmlHttpImageGetter (org.sufficientlysecure.htmltextview): a small working replacement with only the
// members this app calls. getDrawable returns a light placeholder at once, loads the image with OkHttp in the
// background, then puts it in place and lays the TextView out again.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each call gets its own UrlDrawable sized as a placeholder: the full available width and half as
 * tall when matchParentWidth is set, otherwise a 48dp square. A blank or unresolvable source
 * returns it with no request. Relative sources resolve against the base URL, and protocol-relative
 * ones get http. A failed request, error status or undecodable body leaves the placeholder. A
 * decoded bitmap is posted to the main thread, scaled by screen density, capped at the available
 * width with its aspect ratio kept, and swapped in.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final int PLACEHOLDER_COLOR = 0xFFF2F4F7;

    private final TextView mView;
    private final String mBaseUrl;
    private final boolean mMatchParentWidth;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        mView = textView;
        mBaseUrl = baseUrl;
        mMatchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable drawable = new UrlDrawable();
        int width = availableWidth();
        int height = mMatchParentWidth ? width / 2 : dp(48);
        drawable.setInner(new ColorDrawable(PLACEHOLDER_COLOR), mMatchParentWidth ? width : dp(48), height);

        HttpUrl url = resolve(source);
        if (url == null) {
            return drawable;
        }
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The placeholder stays.
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    byte[] bytes = body.bytes();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap == null) {
                        return;
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showImage(drawable, bitmap);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
        return drawable;
    }

    private void showImage(UrlDrawable drawable, Bitmap bitmap) {
        float density = mView.getResources().getDisplayMetrics().density;
        int available = availableWidth();
        int width = Math.round(bitmap.getWidth() * density);
        if (mMatchParentWidth || width > available) {
            width = available;
        }
        int height = bitmap.getWidth() == 0 ? 0 : Math.round((float) width * bitmap.getHeight() / bitmap.getWidth());
        drawable.setInner(new BitmapDrawable(mView.getResources(), bitmap), width, height);
        // The span's size is read at layout time: setting the text again lays it out with the new size.
        mView.setText(mView.getText());
    }

    private HttpUrl resolve(String source) {
        if (source == null || source.trim().isEmpty()) {
            return null;
        }
        String s = source.trim();
        if (s.startsWith("//")) {
            s = "http:" + s;
        }
        HttpUrl url = HttpUrl.parse(s);
        if (url != null) {
            return url;
        }
        HttpUrl base = mBaseUrl == null ? null : HttpUrl.parse(mBaseUrl);
        return base == null ? null : base.resolve(s);
    }

    private int availableWidth() {
        int width = mView.getWidth() - mView.getPaddingLeft() - mView.getPaddingRight();
        if (width <= 0) {
            width = mView.getResources().getDisplayMetrics().widthPixels
                    - mView.getPaddingLeft() - mView.getPaddingRight();
        }
        return Math.max(width, 1);
    }

    private int dp(int value) {
        return Math.round(value * mView.getResources().getDisplayMetrics().density);
    }

    /** A drawable whose content is swapped from the placeholder to the loaded image. */
    private static class UrlDrawable extends Drawable {
        private Drawable mInner;

        void setInner(Drawable inner, int width, int height) {
            mInner = inner;
            mInner.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (mInner != null) {
                mInner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
