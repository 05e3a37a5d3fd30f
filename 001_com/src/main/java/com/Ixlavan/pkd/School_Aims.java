package com.Ixlavan.pkd;

import com.DalteTec.Apis;

/**
 * The school's aims, fetched and shown like the admission rules.
 */
public class School_Aims extends Admission_Rules {
    @Override
    protected String page_url(Apis api) {
        return api.Get_Aims();
    }
}
