/*
 * Shows a time picker preset to the current time and writes the picked time into the TextView
 * passed to newInstance. That view is held in a static field, so each newInstance call replaces it
 * for every instance.
 */
package drasaria.tgprincipalapp;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimeDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener{
        private static TextView txt_time;

        public static TimeDialog newInstance(View view){
            txt_time = (TextView) view;
            return new TimeDialog();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstance) {
            final Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // false selects the 12-hour display with AM/PM.
            return new TimePickerDialog(getActivity(),this,hour,minute,false);
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Values are not zero-padded and the hour runs 0 to 23, so picking 9:05 in the evening
        // gives "21:5:0".
        txt_time.setText(hourOfDay + ":" +minute+":"+"0");
        }
    }
