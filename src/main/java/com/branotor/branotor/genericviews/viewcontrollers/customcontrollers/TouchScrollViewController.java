/*
 * Watches a scrollable view for reaching its top or bottom edge and tells a delegate, then stops
 * watching for two seconds. setView installs a scroll listener and a touch listener on the view.
 * The scroll listener is a RecyclerView callback or a plain scroll-change listener. The touch
 * listener measures the vertical swipe between finger down and finger up. Both routes end in
 * evaluateScrollCondition, which reports an edge either by asking whether the view can still
 * scroll or by the swipe's sign. Each report calls startTrackTimer. It clears the volatile track
 * flag, and a Timer thread sets the flag back after 2000 ms, so the UI thread and the timer thread
 * share track and trackTimer.
 */
package com.branotor.branotor.genericviews.viewcontrollers.customcontrollers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.constants.Constants;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/*
 *  Use this controller to get more callbacks form the scrollview.
 *
 * */

public class TouchScrollViewController {

    /**
     * Both callbacks default to doing nothing, so an implementor overrides only the edge it asked
     * to track, and receives the view that reached that edge.
     */
    public interface TouchDelegate {

        default void scrollViewDidEndScrollingToBottom(View scrollView) {};
        default void scrollViewDidEndScrollingToTop(View scrollView) {};
    }

    /**
     * Values are bit flags combined with OR, so 1 is UP only, 2 is DOWN only and 3 is both.
     */
    public enum TRACKING_DIRECTION {
        //Must send power of 2 so can be cumulative.  you can send UP | DOWN if you want to track both, etc
        UP(1),
        DOWN(2),;
        private int value;
        /**
         * Keys are the single flag values 1 and 2 only, so valueOf(3) returns null rather than a
         * combined direction.
         */
        private static HashMap<Integer, TRACKING_DIRECTION> map = new HashMap<>();

        TRACKING_DIRECTION(int value) {
            this.value = value;
        }

        static {
            for (TRACKING_DIRECTION directionAction : TRACKING_DIRECTION.values()) {
                map.put(directionAction.value, directionAction);
            }
        }

        public int intValue() {
            return value;
        }

        public static TRACKING_DIRECTION valueOf(int directionAction) {
            return map.get(directionAction);
        }

        /**
         * True when every bit of this flag is set in the mask: DOWN.isOption(3) gives 3 & 2 = 2,
         * so true; DOWN.isOption(1) gives 1 & 2 = 0, so false.
         */
        public boolean isOption(int directionAction) {
            return (directionAction & value) == value;
        }
    }

    /**
     * direction is the OR-ed TRACKING_DIRECTION mask, which is decoded once here into trackUp and
     * trackDown.
     */
    public TouchScrollViewController(TouchDelegate delegate, int direction, int treshholdHeight) {
        this.touchDelegate = delegate;
        this.treshholdHeight = treshholdHeight;
        setDirection(direction);
    }

    private TouchDelegate touchDelegate;
    private int treshholdHeight;
    private boolean trackUp;
    private boolean trackDown;
    /**
     * Written from the timer thread and read by the listeners on the UI thread, hence volatile.
     */
    private volatile boolean track;

    /**
     * The single pending timer that will re-enable tracking; null when none is pending.
     */
    private Timer trackTimer;

    //Touch detection of scroll view
    private float firstTauch = 0;
    /**
     * Y positions of ACTION_DOWN and ACTION_UP in the view's own coordinates.
     */
    private float secondTauch;
    /**
     * Minimum distance between the down and up Y positions for a touch to count as a swipe; public
     * so callers can tune it.
     */
    public int swipeLength = Constants.Dimen_72();

    /**
     * Turns tracking on straight away. setOnScrollChangeListener and setOnTouchListener replace
     * any listener already on the view, while the RecyclerView scroll listener is added alongside
     * existing ones.
     */
    public void setView(View view) {
        setTrack(true);
        if (RecyclerView.class.isInstance(view)) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A zero dy is skipped, because RecyclerView also reports onScrolled with zero
                    // deltas after a layout pass.
                    if (track && dy != 0) {
                        // Assumes a LinearLayoutManager; any other layout manager makes this cast
                        // throw.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int last = layoutManager.findLastCompletelyVisibleItemPosition ();
                        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                        // Edges are checked only when the first or last item is fully on screen;
                        // with 20 items, a last fully visible position of 19 triggers the check.
                        if (last == recyclerView.getAdapter().getItemCount()-1 || first == 0) {
                            evaluateScrollCondition(view);
                        }
                    }
                }
            });

        } else {
            view.setOnScrollChangeListener((v, x, y, ox, oy) -> {
                // Only changes whose previous Y offset is above 0 are evaluated, so a scroll that
                // starts from offset 0 does not trigger a check here.
                if (track && oy > 0) {
                    evaluateScrollCondition(view);
                }
            });
        }
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    firstTauch = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    secondTauch = event.getY();
                    // Positive means the finger moved up: a down at 500 and an up at 300 give 200,
                    // which counts only if it exceeds swipeLength.
                    float movePosition = firstTauch - secondTauch;
                    if (Math.abs(movePosition) > swipeLength) {
                        if (ScrollView.class.isInstance(view)) {
                            View contentView = ((ScrollView) view).getChildAt(0);
                            // When the content is taller than the ScrollView, the view can really
                            // scroll and the edge test applies. When the content fits,
                            // canScrollVertically is false both ways, so the swipe's sign decides
                            // instead.
                            if (contentView != null && view.getHeight() < contentView.getHeight()) {
                                evaluateScrollCondition(v);
                            } else {
                                evaluateScrollCondition(view, movePosition);
                            }
                        } else {
                            evaluateScrollCondition(v);
                        }
                    }
                    break;
                }
            // Returning false leaves the touch to the view, so normal scrolling still happens
            // after this listener runs.
            v.performClick();
            return false;
        });
    }

    /**
     * canScrollVertically(-1) false means the view is at its top. Up is tested first, so a view
     * that cannot scroll at all reports only the top when both directions are tracked.
     */
    private void evaluateScrollCondition(View view) {
        if (!track) {
            return;
        }
        if (trackUp && !view.canScrollVertically(-1)) {
            dispatchDelegateToScrollUp(view);
        } else if (trackDown && !view.canScrollVertically(1)) {
            dispatchDelegateToScrollDown(view);
        }
    }

    /**
     * A negative movePosition (the finger moved down) reports the top, and a positive one reports
     * the bottom; zero reports neither.
     */
    private void evaluateScrollCondition(View view, float movePosition) {
        if (!track) {
            return;
        }
        if (trackUp && movePosition < 0) {
            dispatchDelegateToScrollUp(view);
        } else if (trackDown && 0 < movePosition) {
            dispatchDelegateToScrollDown(view);
        }
    }

    public void setTrack(boolean track) {
        this.track = track;
    }

    /**********************Distpatch delegates start*********************************************/
    private void dispatchDelegateToScrollUp(View view) {
        if (touchDelegate != null) {
            startTrackTimer();
            touchDelegate.scrollViewDidEndScrollingToTop(view);
        }
    }

    private void dispatchDelegateToScrollDown(View view) {
        if (touchDelegate != null) {
            startTrackTimer();
            touchDelegate.scrollViewDidEndScrollingToBottom(view);
        }
    }

    /**
     * A mask of 2, for example, gives trackUp false and trackDown true.
     */
    private void setDirection(int directions) {
        trackUp = TRACKING_DIRECTION.UP.isOption(directions);
        trackDown = TRACKING_DIRECTION.DOWN.isOption(directions);
    }

    private boolean passedHeightTreshhold(View view, int scrollY) {
        return (trackUp && scrollY < treshholdHeight) || (trackDown && view.getHeight()-treshholdHeight < scrollY);
    }

    /*******************************************************************************************
     *********************  Timer Methods
     *******************************************************************************************/
    public synchronized void startTrackTimer() {
        // Disabling first stops further dispatches. Stopping any earlier timer keeps a single
        // timer pending, so a new edge hit within two seconds restarts the full 2000 ms wait.
        setTrack(false);
        stopTrackTimer();
        final Timer timer = new Timer();
        // The task keeps this local reference so it can tell whether it is still the current timer
        // when it fires.
        trackTimer = timer;

        final int viewTimerDelay = 2000;
        trackTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // If the timer was already stopped or replaced, the task only cancels itself and
                // leaves tracking as it is.
                synchronized (TouchScrollViewController.this) {
                    if (trackTimer != timer) {
                        cancel();
                    } else {
                        // Re-enables tracking, then cancels and clears this timer from inside its
                        // own task, which ends the timer thread once the task returns.
                        setTrack(true);
                        stopTrackTimer();
                    }
                }
            }
        }, viewTimerDelay);
    }

    /**
     * Clearing the field makes later calls no-ops. Called on its own, it leaves track false until
     * setTrack(true) or setView turns tracking back on.
     */
    public synchronized void stopTrackTimer() {
        if (trackTimer != null) {
            trackTimer.cancel();
            trackTimer.purge();
            trackTimer = null;
        }
    }
}
