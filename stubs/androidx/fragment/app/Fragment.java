// Stand-in for androidx's Fragment: a part of an activity's screen that FragmentActivity (layout
// <fragment> tags) and the pager stand-ins create and show.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private FragmentActivity activity;
    private Bundle arguments;
    private Fragment target;
    private int targetRequestCode;
    private final FragmentManager children = new FragmentManager();

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // Attaches the fragment to the activity and makes its view.
    public View createView(FragmentActivity owner, ViewGroup container) {
        activity = owner;
        onCreate(null);
        return onCreateView(owner.getLayoutInflater(), container, null);
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    // The manager of the fragments inside this one.
    public FragmentManager getChildFragmentManager() {
        return children;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setTargetFragment(Fragment fragment, int requestCode) {
        target = fragment;
        targetRequestCode = requestCode;
    }

    public Fragment getTargetFragment() {
        return target;
    }

    public int getTargetRequestCode() {
        return targetRequestCode;
    }
}
