/*
 * A horizontal stepper: a center view of type V with a button on each side, changing an int value
 * and reporting every change to a CenterStepperProtocol delegate. setDelegate installs the touch
 * listeners, so the buttons do nothing until it is called. Pressing a button starts a Timer that
 * fires at once and then every stepDuration ms. Each tick steps the value and adds stepDuration to
 * currentHoldDuration, and state() turns that accumulated time into a step size that grows from
 * step to holdStep to longHoldStep. Releasing or cancelling the touch stops the timer and resets
 * the accumulated time.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.Timer;
import java.util.TimerTask;

//protocol is called when value is updated (through timer or not)
public class CenterStepperView<V extends View> extends ConstraintLayout {

    public interface CenterStepperProtocol {
        void stepperValueChanged(CenterStepperView stepper, int value);
    }

    /**
     * Created by constructView during init, before the buttons, so a subclass supplies its own V
     * by overriding constructView.
     */
    private V view;
    private Button leftButton, rightButton;
    private ConstraintSet constraintSet = new ConstraintSet();
    private int value;
    public int minValue, maxValue, step, holdStep, longHoldStep;
    public long stepDuration, holdDuration;
    public boolean holdEnabled;
    private Timer timer;
    /**
     * Milliseconds accumulated by timer ticks since the current press began; 0 means no tick has
     * stepped yet, and stopTimer resets it to 0.
     */
    private long currentHoldDuration;
    private CenterStepperProtocol delegate;

    private enum STEPPER_HOLD_STATE {
        NONE,
        STEP,
        HOLD,
        LONGHOLD
    }

    /**
     * Convenience form whose side buttons are squares as tall as the center view; for example, a
     * 200x40 size gives 40x40 buttons.
     */
    public CenterStepperView(Context context, Size size, int leftMargin) {
        super(context);
        init(context, size, new Size(size.getHeight(), size.getHeight()), leftMargin);
    }

    public CenterStepperView(Context context, Size centerSize, Size rightButtonSize, int leftMargin) {
        super(context);
        init(context, centerSize, rightButtonSize, leftMargin);
    }

    protected void constructView(Context context) {
        // This runs from the superclass constructor path, so an override runs before the
        // subclass's own field initializers have run.
        this.view = (V)new View(context);
    }


    private void init(Context context, Size size, Size rightButtonSize, int leftMargin) {
        constructView(context);
        leftButton = new Button(context);
        rightButton = new Button(context);

        constraintLayout(size, rightButtonSize, leftMargin);

        // Runs after layout and sets range -1..1 with value 0, so any custom range or timing must
        // be set after construction.
        setDefaultValues();
    }

    /**
     * leftMargin is the gap on both sides of the center view, and both buttons share
     * rightButtonSize.
     */
    public void constraintLayout(Size size, Size rightButtonSize, int leftMargin) {
        ViewUtility.addViewWithID(view, this);
        ViewUtility.addViewWithID(leftButton, this);
        ViewUtility.addViewWithID(rightButton, this);

        constraintSet.centerVertically(leftButton.getId(), ConstraintSet.PARENT_ID);
        constraintSet.centerVertically(rightButton.getId(), ConstraintSet.PARENT_ID);
        constraintSet.centerVertically(view.getId(), ConstraintSet.PARENT_ID);
        constraintSet.centerHorizontally(view.getId(), ConstraintSet.PARENT_ID);
        constraintSet.connect(leftButton.getId(), ConstraintSet.END, view.getId(), ConstraintSet.START, leftMargin);
        constraintSet.connect(rightButton.getId(), ConstraintSet.START, view.getId(), ConstraintSet.END, leftMargin);
        ConstraintUtility.constraintSizeForView(constraintSet, leftButton, rightButtonSize);
        ConstraintUtility.constraintSizeForView(constraintSet, rightButton, rightButtonSize);
        ConstraintUtility.constraintSizeForView(constraintSet, view, size);

        constraintSet.applyTo(this);
    }

    public int estimatedHeight() {
        return App.constants().Default_Row_Height();
    }

    public V getView() {
        return view;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    /**
     * If a step would pass maxValue, the value stays as it is, but setValue still runs, so the
     * delegate is notified even when nothing changed. For example, with value 0, max 1 and a hold
     * step of 10, 10 > 1, so the value stays 0.
     */
    public void incrementPressed() {
        int incremented = this.value + this.stepValue();
        if(this.maxValue >= incremented) {
            this.value = incremented;
        }

        setValue(this.value);
    }

    /**
     * Mirror of incrementPressed, checked against minValue.
     */
    public void decrementPressed() {
        int decremented = this.value - this.stepValue();
        if(this.minValue <= decremented) {
            this.value = decremented;
        }

        setValue(this.value);
    }

    /**
     * Stores the value without a range check and notifies the delegate. During a hold this is
     * called from the java.util.Timer's own background thread, so the delegate call then happens
     * off the main thread.
     */
    public void setValue(int value) {
        this.value = value;

        dispatchDelegateValueChanged();
    }

    public void dispatchDelegateValueChanged() {
        if (this.delegate != null) {
            this.delegate.stepperValueChanged(this, value);
        }
    }

    /**
     * Also attaches the touch listeners to both buttons: the left button decrements and the right
     * button increments.
     */
    public void setDelegate(CenterStepperProtocol delegate) {
        this.delegate = delegate;

        stepperOnTouchListener(leftButton, this::startHoldTimerDecrement);
        stepperOnTouchListener(rightButton,this::startHoldTimerIncrement);
    }

    public int stepValue() {
        STEPPER_HOLD_STATE state = state();
        switch (state) {
            case LONGHOLD:
                return longHoldStep;
            case HOLD:
                return holdStep;
            default:
                return step;
        }
    }

    public interface StepperButtonDelegate {
         void performAction();
    }

    /**
     * Cancels any running timer first, so at most one timer runs. The delay of 0 makes the first
     * step happen as soon as the button is pressed.
     */
    public void startTimer(long period, StepperButtonDelegate delegate) {
        stopTimer();

        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                delegate.performAction();
            }
        }, 0, period);
    }

    /**
     * Resetting currentHoldDuration is what makes the next press start again at the small step.
     */
    public  void stopTimer() {
        currentHoldDuration = 0;

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    //so that we don't move stepper text area position when pressing on buttons
    public void setButtonsHidden(boolean hidden) {
        leftButton.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        rightButton.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Steps first and then adds stepDuration, so each tick's step size comes from the time before
     * that tick. With the defaults (stepDuration 500, holdDuration 2000), the ticks at 0 and 500
     * ms step by 1, the ticks at 1000 to 2000 ms step by 10, and from 2500 ms on each tick steps
     * by 100.
     */
    public void incrementCurrentHoldDuration() {
        incrementPressed();
        currentHoldDuration += stepDuration;
    }

    public void decrementCurrentHoldDuration() {
        decrementPressed();
        currentHoldDuration += stepDuration;
    }

    public void startHoldTimerIncrement() {
        startHoldTimer(this::incrementCurrentHoldDuration);
    }

    public void startHoldTimerDecrement() {
        startHoldTimer(this::decrementCurrentHoldDuration);
    }

    public void startHoldTimer(StepperButtonDelegate delegate){
        startTimer(stepDuration, delegate);
    }

    // to check for long press
    public interface StepperTouchDelegate {
        void performTouch();
    }

    public void stepperOnTouchListener(Button button, StepperTouchDelegate touchDelegate){
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        button.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDelegate.performTouch();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopTimer();
                    break;
            }
            return false;
        });
    }

    /**
     * With holdEnabled false, any nonzero duration stays STEP, so every tick uses step.
     */
    public STEPPER_HOLD_STATE state() {
        if (currentHoldDuration == 0) {
            return STEPPER_HOLD_STATE.NONE;
        }

        if (!holdEnabled || currentHoldDuration <= stepDuration) {
            return STEPPER_HOLD_STATE.STEP;
        }

        if (currentHoldDuration <= holdDuration) {
            return STEPPER_HOLD_STATE.HOLD;
        }

        return STEPPER_HOLD_STATE.LONGHOLD;
    }

    public void setDefaultValues() {
        step = 1;
        minValue = -1;
        maxValue = 1;
        value = 0;
        stepDuration = 500;
        holdDuration = 2000;
        holdStep = 10;
        longHoldStep = 100;
        holdEnabled = true;
    }

    /**
     * Replaces only the field; the view already added to the layout and constrained stays in
     * place.
     */
    public void setView(V view){
        this.view = view;
    }

    public int getValue(){
        return value;
    }
}
