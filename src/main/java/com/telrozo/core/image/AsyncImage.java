/*
 * ImageView that keeps a weak reference to the background task currently filling it, so a loader
 * can find and cancel stale work while the view never keeps a finished task alive.
 */
package com.telrozo.core.image;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class AsyncImage extends ImageView {

    private WeakReference<AsyncTask> taskReference;

    public AsyncImage(Context context) {
        super(context);
    }

    public AsyncImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null when no reference was set or the task has already been collected.
     */
    public AsyncTask getBitmapWorkerTask() {
        if (taskReference != null) {
            return taskReference.get();
        }
        return null;
    }

    public void setTaskReference(WeakReference<AsyncTask> taskReference) {
        this.taskReference = taskReference;
    }
}
