package com.Ixlavan.pkd;

import com.DalteTec.Apis;

/**
 * The school's study methods, fetched and shown like the admission rules.
 */
public class StudyMethdos extends Admission_Rules {
    @Override
    protected String page_url(Apis api) {
        return api.Get_Study_Method();
    }
}
