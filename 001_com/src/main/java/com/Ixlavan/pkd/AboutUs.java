package com.Ixlavan.pkd;

import com.DalteTec.Apis;

/**
 * About Us, fetched and shown like the admission rules.
 */
public class AboutUs extends Admission_Rules {
    @Override
    protected String page_url(Apis api) {
        return api.Get_AboutUS();
    }
}
