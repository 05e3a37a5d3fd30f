package com.Ixlavan.pkd;

import com.DalteTec.Apis;

/**
 * The school's discipline, fetched and shown like the admission rules.
 */
public class Discipline extends Admission_Rules {
    @Override
    protected String page_url(Apis api) {
        return api.Get_Discipline();
    }
}
