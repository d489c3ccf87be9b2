/*
 * Checks that every generated view-binding class inflates its layout under the app theme,
 * gathering all failures instead of stopping at the first. Binding classes are found by listing
 * the class files beside FragmentDashboardBinding, so they must sit in a directory on disk, not in
 * a jar.
 */
package com.example.temvo_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.viewbinding.ViewBinding;

import com.example.temvo_vendor.databinding.FragmentDashboardBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every binding class inflates its layout; bind throws when a view it names is missing or of another type. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        String pkg = FragmentDashboardBinding.class.getPackage().getName();
        File dir = new File(FragmentDashboardBinding.class.getResource("FragmentDashboardBinding.class").toURI()).getParentFile();
        String[] files = dir.list((d, name) -> name.endsWith("Binding.class"));
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_TemvoVendor));
        List<String> failed = new ArrayList<>();
        for (String file : files) {
            // Strips ".class" to get the class name, so FragmentDashboardBinding.class becomes
            // pkg.FragmentDashboardBinding.
            String name = pkg + "." + file.substring(0, file.length() - ".class".length());
            try {
                ViewBinding binding = (ViewBinding) Class.forName(name)
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(binding.getRoot());
            } catch (InvocationTargetException e) {
                failed.add(name + ": " + e.getCause());
            }
        }
        assertEquals("layouts that do not match their binding", new ArrayList<String>(), failed);
        // Fixes the binding count at 46, so adding or removing a layout with a binding means
        // changing this number.
        assertEquals(46, files.length);
    }
}
