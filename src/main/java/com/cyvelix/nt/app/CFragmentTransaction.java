/*
 * FragmentTransaction that forwards every call to a real transaction started from an activity's
 * support fragment manager. setActivity must run before any other method, or outer is null. Each
 * forwarded call returns the inner transaction, not this wrapper, so chained calls continue on the
 * inner object directly.
 */
package com.cyvelix.nt.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class CFragmentTransaction extends FragmentTransaction {

    private FragmentTransaction outer;
    private Fragment pre,cur;
    
    /**
     * Each call begins a new inner transaction, and any uncommitted operations on the previous one
     * are dropped from this wrapper.
     */
    public void setActivity(FragmentActivity active){
        outer = active.getSupportFragmentManager().beginTransaction();
    }
    
    @Override
    public FragmentTransaction add(Fragment arg0, String arg1) {
        // Returns the inner transaction, so a chain such as add(...).commit() bypasses this
        // wrapper after the first call.
        return outer.add(arg0, arg1);
    }

    @Override
    public FragmentTransaction add(int arg0, Fragment arg1) {
        return outer.add(arg0, arg1);
    }

    @Override
    public FragmentTransaction add(int arg0, Fragment arg1, String arg2) {
        return outer.add(arg0, arg1, arg2);
    }

    @Override
    public FragmentTransaction addToBackStack(String arg0) {
        return outer.addToBackStack(arg0);
    }

    @Override
    public FragmentTransaction attach(Fragment arg0) {
        
        return outer.attach(arg0);
    }

    @Override
    public int commit() {
        // Commits the inner transaction. Reusing the wrapper after that needs another setActivity,
        // because a transaction can be committed only once.
        return outer.commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        // Same as commit, but the inner transaction is committed even if the activity's state has
        // already been saved.
        return outer.commitAllowingStateLoss();
    }

    @Override
    public FragmentTransaction detach(Fragment arg0) {
        return outer.detach(arg0);
    }

    @Override
    public FragmentTransaction disallowAddToBackStack() {
        return outer.disallowAddToBackStack();
    }

    /**
     * Hide and show only change the fragment's visibility inside the same inner transaction and
     * take effect at commit.
     */
    @Override
    public FragmentTransaction hide(Fragment arg0) {
        return outer.hide(arg0);
    }

    @Override
    public boolean isAddToBackStackAllowed() {
        return outer.isAddToBackStackAllowed();
    }

    @Override
    public boolean isEmpty() {
        return outer.isEmpty();
    }

    @Override
    public FragmentTransaction remove(Fragment arg0) {
        return outer.remove(arg0);
    }

    @Override
    public FragmentTransaction replace(int arg0, Fragment arg1) {
        return outer.replace(arg0, arg1);
    }

    @Override
    public FragmentTransaction replace(int arg0, Fragment arg1, String arg2) {
        return outer.replace(arg0, arg1, arg2);
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(int arg0) {
        return outer.setBreadCrumbShortTitle(arg0);
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(CharSequence arg0) {
        return outer.setBreadCrumbShortTitle(arg0);
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(int arg0) {
        return outer.setBreadCrumbTitle(arg0);
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(CharSequence arg0) {
        return outer.setBreadCrumbTitle(arg0);
    }

    @Override
    public FragmentTransaction setCustomAnimations(int arg0, int arg1) {
        return outer.setCustomAnimations(arg0, arg1);
    }

    @Override
    public FragmentTransaction setCustomAnimations(int arg0, int arg1, int arg2, int arg3) {
        return outer.setCustomAnimations(arg0, arg1, arg2, arg3);
    }

    @Override
    public FragmentTransaction setTransition(int arg0) {
        return outer.setTransition(arg0);
    }

    @Override
    public FragmentTransaction setTransitionStyle(int arg0) {
        return outer.setTransitionStyle(arg0);
    }

    @Override
    public FragmentTransaction show(Fragment arg0) {
        return outer.show(arg0);
    }

}
