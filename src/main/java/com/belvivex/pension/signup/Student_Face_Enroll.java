/*
 * Declares nothing new except three static int counters and an empty pensioner list; everything
 * else the sign-up overlay reaches through this name is inherited from Face_Signup.
 */
package com.belvivex.pension.signup;

import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The name the sign-up overlay (ProcessImageAndDrawResults, joined here from users/enrollment) was
 * written against. Its enrolment screen is Face_Signup: the statics it reads through this name are
 * Face_Signup's, and the few Face_Signup lacks are held here. Never started as an activity.
 */
class Student_Face_Enroll extends Face_Signup {
    /**
     * Static and package-visible, so the whole package shares one copy of each counter; each
     * starts at 0 and only changes when other code assigns it.
     */
    static int tap, flag_outofbox, flag_toast;
    /** Sign-up has no list of enrolled pensioners to name an already-enrolled face from. */
    static List<BeneficiaryListModel> registeredUsersList = new ArrayList<>();
}
