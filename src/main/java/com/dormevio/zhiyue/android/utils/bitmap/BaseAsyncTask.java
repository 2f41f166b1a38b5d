/*
 * A task moves from PENDING to RUNNING in executeOnExecutor and to FINISHED in finish, so each
 * instance runs once. The FutureTask wraps the worker callable, and its done hook turns the
 * outcome into a MESSAGE_POST_RESULT message for the shared main-looper handler, which calls
 * finish. publishProgress sends MESSAGE_POST_PROGRESS through the same handler. mCancelled, set by
 * cancel, decides in finish whether onCancelled or onPostExecute receives the result.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A task that runs doInBackground on a worker thread and hands its result to onPostExecute, or
 * to onCancelled once cancelled, on the main thread. execute runs tasks one at a time;
 * executeOnExecutor takes any executor, such as DUAL_THREAD_EXECUTOR. A doInBackground that throws
 * delivers a null result.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> {

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    /**
     * Both pools share this factory, and one counter numbers threads from 1 across them, so thread
     * names do not repeat.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "BaseAsyncTask #" + mCount.getAndIncrement());
        }
    };

    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(128);

    /**
     * Five core threads; more, up to 128, start only once the 128-slot queue is full, and beyond
     * that the oldest waiting task is dropped to admit the new one.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1,
            TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Two fixed threads with an unbounded queue, so tasks wait rather than being dropped.
     */
    public static final Executor DUAL_THREAD_EXECUTOR = Executors.newFixedThreadPool(2, sThreadFactory);

    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;

    /**
     * Bound to the main looper, so results and progress reach the main thread whichever thread
     * created the task.
     */
    private static final InternalHandler sHandler = new InternalHandler();

    private final ParamsCallable<Params, Result> mWorker;
    private final FutureTask<Result> mFuture;

    private volatile Status mStatus = Status.PENDING;

    private final AtomicBoolean mCancelled = new AtomicBoolean();
    final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        @Override
        public synchronized void execute(final Runnable r) {
            // Each task is wrapped so that scheduleNext runs when it ends, even if it throws,
            // which starts the next queued task.
            mTasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Starts a chain only when nothing is active; otherwise the running wrapper picks this
            // task up when it ends.
            if (mActive == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            // Handing tasks to the pool one at a time keeps them in submission order without
            // overlap.
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }

    public BaseAsyncTask() {
        mWorker = new BitmapTaskCallable(this);
        mFuture = new FutureTask<Result>(mWorker) {
            @Override
            protected void done() {
                try {
                    // A normal return posts only if mTaskInvoked is still false. An
                    // ExecutionException posts null regardless, and interruption or cancellation
                    // post null under the same flag check.
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    postResultIfNotInvoked(null);
                } catch (ExecutionException e) {
                    postResult(null);
                } catch (CancellationException e) {
                    postResultIfNotInvoked(null);
                }
            }
        };
    }

    private void postResultIfNotInvoked(Result result) {
        if (!mTaskInvoked.get()) {
            postResult(result);
        }
    }

    Result postResult(Result result) {
        // The result is wrapped as a one-element array, so handleMessage can read it from
        // mData[0].
        Message message = sHandler.obtainMessage(MESSAGE_POST_RESULT,
                new TaskResult<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    public final Status getStatus() {
        return mStatus;
    }

    protected abstract Result doInBackground(Params... params) throws Exception;

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Set before cancelling the future, so finish, reached afterwards, routes the result to
        // onCancelled; the return value is the future's, which is false when it has already
        // completed.
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    public final Result get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    public final BaseAsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(SERIAL_EXECUTOR, params);
    }

    public final BaseAsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec,
            Params... params) {
        // A second call throws, even after the task has finished, because the status never returns
        // to PENDING.
        if (mStatus != Status.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task is " + mStatus);
        }
        mStatus = Status.RUNNING;
        // onPreExecute runs on the calling thread, before the params are stored and the future is
        // queued.
        onPreExecute();
        // Stored before queuing, so the worker sees them when it runs.
        mWorker.mParams = params;
        exec.execute(mFuture);
        return this;
    }

    protected final void publishProgress(Progress... values) {
        // Updates published after cancel are dropped.
        if (!isCancelled()) {
            sHandler.obtainMessage(MESSAGE_POST_PROGRESS,
                    new TaskResult<Progress>(this, values)).sendToTarget();
        }
    }

    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        // Set after the callback, so getStatus still reports RUNNING while onPostExecute or
        // onCancelled runs.
        mStatus = Status.FINISHED;
    }

    private static class InternalHandler extends Handler {
        InternalHandler() {
            super(Looper.getMainLooper());
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void handleMessage(Message msg) {
            TaskResult result = (TaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    result.mTask.finish(result.mData[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.mTask.onProgressUpdate(result.mData);
                    break;
            }
        }
    }

    public static abstract class ParamsCallable<Params, Result> implements Callable<Result> {
        Params[] mParams;
    }

    private static class TaskResult<Data> {
        final BaseAsyncTask mTask;
        final Data[] mData;

        TaskResult(BaseAsyncTask task, Data... data) {
            mTask = task;
            mData = data;
        }
    }
}
