package app.core;

import android.view.View;

// Turns the interview to the page before or after the button's page.
public final class NavClickListener implements View.OnClickListener {
    public final NavButton button;

    public NavClickListener(NavButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        int step = button.direction == 1 ? 1 : -1;
        NavButton.fragment.pager.setCurrentItem(button.pageState.currentPage + step);
    }
}
