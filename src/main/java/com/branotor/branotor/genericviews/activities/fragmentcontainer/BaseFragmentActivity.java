/*
 * Base activity that records its navigation history in a static Navigation.Tree shared by every
 * instance. The push methods add each class to that tree's node list before launching it, then
 * apply the chosen transition animation. onCreate, onStart, onRestart, onResume and
 * onConfigurationChanged each request defaultOrientation again. The spinner is attached in
 * onCreate and onStart and detached in onDestroy. registerNavigationStack must run before any
 * method that reads the static tree. pop and popToRoot trim the node list and then push the target
 * class again, so going back launches a new activity instead of finishing the current one.
 */
package com.branotor.branotor.genericviews.activities.fragmentcontainer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.branotor.branotor.R;
import com.branotor.branotor.genericviews.Spinner;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.application.Navigation.Node;
import com.branotor.branotor.genericviews.activities.application.Navigation.TRANSITION_ANIMATION;
import com.branotor.branotor.utility.ActivityUtility;

import java.io.Serializable;
import java.util.HashMap;

public class BaseFragmentActivity extends FragmentActivity {

    public static final int START_ROOT_REQUEST_CODE = 8000;

    /**
     * Static, so all activities share one node list; addActivitytoStack appends new nodes to its
     * end in launch order. It stays null until registerNavigationStack runs.
     */
    private static Navigation.Tree<Object> NavigationStack;  // Maintain a stack of Activity start old to young
    /**
     * Taken from Spinner.getInstance() when the activity is constructed; onCreate and onStart
     * attach it to this activity.
     */
    public Spinner spinner = Spinner.getInstance();
    /**
     * Subclasses can assign another orientation before onCreate runs, and every orientation
     * request in this class uses it.
     */
    protected int defaultOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Replaces the shared tree with an empty one and discards any recorded history.
     */
    public static void registerNavigationStack() {
        NavigationStack = new Navigation.Tree<>();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spinner.addToView(this);
        setRequestedOrientation(defaultOrientation);
    }

    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // Requests defaultOrientation again whenever the system reports a configuration change.
        setRequestedOrientation(defaultOrientation);
    }


    @Override
    protected void onStart() {
        super.onStart();
        spinner.addToView(this);
        setRequestedOrientation(defaultOrientation);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setRequestedOrientation(defaultOrientation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setRequestedOrientation(defaultOrientation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the spinner from this activity, undoing addToView from onCreate and onStart.
        spinner.removeFromView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard once the activity is no longer visible.
        ActivityUtility.dismissKeyboard(this);
    }

    public Spinner getSpinner() {
        return spinner;
    }

    // region Navigation Logic
    public void popToRoot() {

        // Finds the root of the bottom node with rootOf, then deletes that root and every node
        // after it. It then pushes the root class again, which re-adds it as a new root node. For
        // example, with nodes [A(root), B, C] and rootOf giving A at index 0, the loop removes
        // indices 2, 1 and 0, leaving an empty list, and A is launched with exitAnimation().
        Node<Object> current = NavigationStack.bottomNode();

        if (current == null) return;

        Node<Object> rootNode = NavigationStack.rootOf(current);

        // With no root found, only the bottom node is dropped and nothing is launched.
        if (rootNode == null) {
            NavigationStack.getNodes().remove(current);
            return;
        }

        int rootIndex = NavigationStack.getNodes().indexOf(rootNode);

        for (int i = NavigationStack.getNodes().size() - 1; i >= 0; i--) {
            if (rootIndex > i) {
                break;
            }
            NavigationStack.getNodes().remove(i);
        }

        pushActivityToStack(rootNode.getNodeClass(), true, exitAnimation());
    }

    public void pop() {
        // Removes the bottom node, then also removes the last remaining node and pushes that
        // node's class with its own root flag. Pushing re-adds the node and relaunches the
        // activity. For example, if bottomNode is C in [A, B, C], C and then B are removed,
        // leaving [A], and pushing B gives [A, B].
        Node<Object> current = NavigationStack.bottomNode();
        // Returns without change when there is no bottom node.
        if (NavigationStack.bottomNode() == null || !(1 <= NavigationStack.getNodes().size())) return;
        NavigationStack.getNodes().remove(current);
        Node<Object> parent = NavigationStack.getNodes().get(NavigationStack.getNodes().size() - 1);
        NavigationStack.getNodes().remove((NavigationStack.getNodes().size()-1));
        pushActivityToStack(parent.getNodeClass(), parent.isRoot(), exitAnimation());
    }

    /**
     * Removes nodes from the end of the list until it reaches one whose class is exactly
     * pageClass, and keeps that node. If no node matches, the whole list is emptied. Nothing is
     * launched.
     */
    public static void clearStack(Class pageClass) {
        if (NavigationStack.bottomNode() == null) return;
        for (int i = NavigationStack.getNodes().size() - 1; i >= 0; i--) {
            if (NavigationStack.getNodes().get(i).getNodeClass() == pageClass) {
                break;
            }
            NavigationStack.getNodes().remove(i);
        }
    }

    /**
     * overridePendingTransition must follow finish() directly to affect this activity's closing
     * transition.
     */
    public void finish() {
        super.finish();
        setTransitionAnimation(exitAnimation());
    }

    /**
     * Records the class and starts it. The animation is set after startActivity because
     * overridePendingTransition only affects a transition already requested.
     */
    public void pushActivityToStack(Class newActivityClass, boolean isRoot, TRANSITION_ANIMATION transition) {
        Intent intent = preparedIntentForPushingActivity(newActivityClass, isRoot, transition);
        startActivity(intent);
        setTransitionAnimation(transition);
    }

    /**
     * Records the class like pushActivityToStack, but starts it for a result with the given
     * request code.
     */
    public void pushActivityToStackWithResult(Class newActivityClass, boolean isRoot, TRANSITION_ANIMATION transition, int requestCode) {
        Intent intent = preparedIntentForPushingActivity(newActivityClass, isRoot, transition);
        startActivityForResult(intent, requestCode);
        setTransitionAnimation(transition);
    }

    /**
     * The extra is attached only when both key and value are non-null; otherwise the activity
     * starts without it.
     */
    public void pushActivityToStackWithExtra(Class newActivityClass, boolean isRoot, TRANSITION_ANIMATION transition, String key, Serializable serializable) {
        Intent intent = preparedIntentForPushingActivity(newActivityClass, isRoot, transition);
        if (key != null && serializable != null) {
            intent.putExtra(key, serializable);
        }
        startActivity(intent);
        setTransitionAnimation(transition);
    }

    /**
     * resultCode is passed to startActivityForResult as its request code.
     */
    public void pushActivityToStackWithResultAndExtra(Class newActivityClass, boolean isRoot, TRANSITION_ANIMATION transition, int resultCode, String key, Serializable serializable) {
        Intent intent = preparedIntentForPushingActivity(newActivityClass, isRoot, transition);
        if (key != null && serializable != null) {
            intent.putExtra(key, serializable);
        }
        startActivityForResult(intent, resultCode);
        setTransitionAnimation(transition);
    }

    /**
     * Every map entry becomes an extra. values must be non-null because its key set is iterated.
     */
    public void pushActivityToStackWithExtras(Class newActivityClass, boolean isRoot, TRANSITION_ANIMATION transition, HashMap<String,Serializable> values) {
        Intent intent = preparedIntentForPushingActivity(newActivityClass, isRoot, transition);
        for (String key : values.keySet()) {
            intent.putExtra(key, values.get(key));
        }
        startActivity(intent);
        setTransitionAnimation(transition);
    }

    /**
     * Recording the node happens here, so any caller that builds an intent this way has already
     * added the class to the list, even before startActivity runs.
     */
    public Intent preparedIntentForPushingActivity(Class newActivityClass, boolean isRoot, TRANSITION_ANIMATION transition) {
        addActivitytoStack(newActivityClass, isRoot);
        return new Intent(this, newActivityClass);
    }

    /**
     * The new node becomes a child of the current bottom node only when that node is a root. It is
     * always appended to the flat node list, and pop, popToRoot and clearStack work on that list.
     */
    private static void addActivitytoStack(Class newActivityClass, boolean isRoot) {
        Node<Object> parent = NavigationStack.bottomNode();
        Node<Object> child = new Node<>();
        child.setRoot(isRoot);
        child.setNodeClass(newActivityClass);
        if (parent != null && parent.isRoot()) {
            parent.getChildren().add(child);
        }
        NavigationStack.getNodes().add(child);
    }

    /**
     * Records this activity as a root without launching anything, and only when its exact class is
     * not yet in the list, so repeated calls add at most one node.
     */
    public void setAsApplicationRoot() {
        if (!hasNode(this.getClass())) {
            addActivitytoStack(this.getClass(), true);
        }
    }

    public void pushActivityToStackSkipRoot(Class newActivityClass, boolean isRoot, Class rootActivityClass) {
        // Both launches use no animation. The root is recorded and started first, then the target,
        // so the root sits behind the target in the task.
        pushActivityToStack(rootActivityClass, true, TRANSITION_ANIMATION.NONE);
        pushActivityToStack(newActivityClass, isRoot, TRANSITION_ANIMATION.NONE);
    }

    public void pushActivityToStackSkipRoot(Class newActivityClass, boolean isRoot, Class rootClass, TRANSITION_ANIMATION exitAnimation) {
        // Same as the three-argument form, except that the second launch uses the given animation.
        pushActivityToStack(rootClass, true, TRANSITION_ANIMATION.NONE);
        pushActivityToStack(newActivityClass, isRoot, exitAnimation);
    }



    public void presentSinlgeTopActivityWithExtra(Class modalActivityClass, String key, Serializable serializable) {
        // Uses request code 0, so a result is still delivered, with request code 0.
        presentSinlgeTopActivityWithResultAndExtra(modalActivityClass, 0, key, serializable);
    }

    public void presentSinlgeTopActivityWithResult(Class modalActivityClass,int requestCode) {
        presentSinlgeTopActivityWithResultAndExtra(modalActivityClass, requestCode, null, null);
    }

    /**
     * Does not touch the navigation tree. CLEAR_TOP with SINGLE_TOP reuses an existing instance of
     * the class in the task and finishes the activities above it; that instance receives the
     * intent in onNewIntent. The transition is always a fade.
     */
    public void presentSinlgeTopActivityWithResultAndExtra(Class modalActivityClass, int requestCode, String key, Serializable serializable) {
        Intent intent = new Intent(this, modalActivityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (key != null && serializable != null) {
            intent.putExtra(key, serializable);
        }
        startActivityForResult(intent,requestCode);
        setTransitionAnimation(TRANSITION_ANIMATION.FADE);
    }

    // endregion

    // region Transition

    private void setTransitionAnimation(TRANSITION_ANIMATION animation) {
        switch (animation) {
            case NONE:
                // Zero resource ids disable the enter and exit animations.
                overridePendingTransition(0, 0);
                break;
            case FADE:
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case UPDOWN:
                overridePendingTransition(R.anim.anim_up_down, R.anim.anim_down_up);
                break;
            case DOWNUP:
                overridePendingTransition(R.anim.anim_down_up, R.anim.anim_up_down);
                break;
            case RIGHTLEFT:
                overridePendingTransition(R.anim.anim_left_right, R.anim.anim_right_left);
                break;
            case LEFTRIGHT:
                overridePendingTransition(R.anim.anim_right_left, R.anim.anim_left_right);
                break;
            default:
        }

    }

    public TRANSITION_ANIMATION exitAnimation() {
        // Used by finish, pop and popToRoot; subclasses override it to change how activities
        // leave.
        return TRANSITION_ANIMATION.LEFTRIGHT;
    }

    // endregion

    // region Auxillary

    public static int stackSize() {
        // Counts every node in the flat list, roots and children alike.
        return NavigationStack.getNodes().size();
    }

    private static boolean hasNode(Class activityClass) {
        // Linear scan comparing exact classes with ==, so a subclass does not match its parent
        // class.
        for (Node<Object> node : NavigationStack.getNodes()) {
            if (node.getNodeClass() == activityClass) return true;
        }
        return false;
    }

    //endregion

    public void onBackPressed() { }
}
