/*
 * Builds MainActivity without running its lifecycle and uses it only as a themed context. Every
 * R.layout id found by reflection is inflated and attached to a throwaway FrameLayout. Failures
 * are collected rather than thrown, so one run reports every broken layout.
 */
package com.ixrofen.client;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout the app has inflates (into a parent, as <merge> ones need), in an activity of the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

	@Test
	public void everyLayoutInflates() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		List<String> failed = new ArrayList<String>();
		Field[] layouts = R.layout.class.getFields();
		for (Field layout : layouts) {
			try {
				inflater.inflate(layout.getInt(null), new FrameLayout(activity), true);
			} catch (RuntimeException e) {
				// InflateException is a RuntimeException, so catching it here records the layout's
				// name and moves on to the next layout.
				failed.add(layout.getName() + ": " + e);
			}
		}
		// Keeps the test from passing with nothing inflated if reflection found few or no layout
		// fields.
		assertTrue(layouts.length > 170);
		assertTrue(failed.toString(), failed.isEmpty());
	}
}
