/*
 * Shows a DatePickerDialog opened on today's date. When the user sets a date, it passes that date
 * to the delegate as a java.util.Date, if a delegate is set.
 */
package com.branotor.branotor.genericviews;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatDialogFragment;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends AppCompatDialogFragment implements DatePickerDialog.OnDateSetListener {
    public interface DateSelectDelegate {
        void didChangeDate(DatePicker view, int year, int month, int dayOfMonth);
        void didChangeDate(Date date);
    }

    private DateSelectDelegate delegate;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Month is Calendar's zero-based month, which is the form DatePickerDialog expects.
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        // Only year, month and day are replaced, so the resulting Date keeps the current time of
        // day. Only the Date overload of the delegate is called here.
        date.set(year, month, dayOfMonth);
        if (this.delegate != null) {
            this.delegate.didChangeDate(date.getTime());
        }
    }

    public void setDelegate(DateSelectDelegate delegate) {
        this.delegate = delegate;
    }
}
