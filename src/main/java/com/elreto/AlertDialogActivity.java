/*
 * Declares an activity that adds nothing to LocationPermissionActivity and behaves as its parent.
 */
package com.elreto;

import com.norvalia.location.LocationPermissionActivity;

public class AlertDialogActivity extends LocationPermissionActivity {
}
