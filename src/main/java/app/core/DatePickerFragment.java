/*
 * Shows a date picker dialog that opens on the Date passed as the "date" argument, and reports the
 * chosen day back to the target fragment. The target and its request code must be set before show
 * is called; FormHost compares that code with REQUEST_CODE.
 */
package app.core;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A calendar opened on the "date" argument; the picked date goes to the target fragment's
 * onActivityResult as the "date" extra.
 */
public final class DatePickerFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    public static final int REQUEST_CODE = 0;

    public void show(FragmentManager manager, String tag) {
        Calendar calendar = Calendar.getInstance();
        // The arguments must hold a Date under "date"; the calendar splits it into the year, month
        // and day that the dialog opens on.
        calendar.setTime((Date) getArguments().getSerializable("date"));
        new DatePickerDialog(getTargetFragment().getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month arrives zero-based, as GregorianCalendar expects, so it is passed on
        // unchanged; the resulting Date falls at midnight of that day.
        Intent result = new Intent().putExtra("date", new GregorianCalendar(year, month, day).getTime());
        // The result is delivered by calling the target's onActivityResult directly with
        // RESULT_OK, not through the fragment manager.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, result);
    }
}
