package com.elreto;

/**
 * Member-details update screen that MyProfile's update button opens; the first commit names it
 * only as the Intent's target.
 */
public class ChangeMemberDetails extends BaseActivity {
}
