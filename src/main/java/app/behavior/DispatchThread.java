package app.behavior;

import android.os.Looper;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.util.concurrent.ArrayBlockingQueue;

import app.logging.LogDispatcher;
import app.logging.LogMessage;
import app.processing.LogProcessor;
import app.processing.ProcessResult;
import app.tracking.LogEvent;

/**
 * Takes messages from the shared queue one at a time and hands each to the processor and writer
 * registered under the message key.
 */
public class DispatchThread extends Thread {

    private ArrayBlockingQueue queue = null;

    private boolean running = false;

    private LogDispatcher dispatcher = null;

    public DispatchThread(LogDispatcher dispatcher, ArrayBlockingQueue queue) {
        this.dispatcher = dispatcher;
        this.queue = queue;
    }

    private void dispatch(LogMessage msg) {
        // Both lookups assume an entry exists for every key; a missing processor or writer throws,
        // and run logs it and moves on to the next message.
        LogProcessor processor = (LogProcessor) dispatcher.getProcessors().get(msg.getKey());
        processor.setDispatcher(dispatcher);

        ProcessResult output = processor.process((LogEvent) msg);

        FileLogWriter logger = (FileLogWriter) dispatcher.getWriters().get(msg.getKey());

        logger.append(output.getContent());
    }

    public boolean isRunning() {
        return running;
    }

    void takeAndDispatch(ArrayBlockingQueue queue) throws InterruptedException {

        // A null queue returns at once, so run keeps calling this in a tight loop without
        // blocking.
        if (queue == null) return;

        LogMessage msg = (LogMessage) queue.take();

        this.dispatch(msg);
    }

    @Override
    public void run() {
        super.run();

        // Runs two steps below the main thread's priority, but never below NORM_PRIORITY.
        int p = Looper.getMainLooper().getThread().getPriority() - 2;
        this.setPriority(p < Thread.NORM_PRIORITY ? Thread.NORM_PRIORITY : p);

        try {
            // The loop continues while running is false; the flag is only set in finally, after
            // an interrupt or error has ended the loop.
            while (!this.running) {
                try {
                    takeAndDispatch(queue);
                } catch (RuntimeException e) {
                    BioLog.e(e);
                }
            }
        } catch (Throwable e) {
            BioLog.e(e);
        } finally {
            running = true;
        }
    }
}
