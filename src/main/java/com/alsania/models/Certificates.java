/*
 * Holds a certificate's name and id as strings; the constructor takes the name first, then the id.
 */
package com.alsania.models;

/**
 * One certificate a parent can download ("CERTIFICATE" rows).
 */
public class Certificates {

    private String mCertName;
    private String mCertId;

    public Certificates(String certName, String certId) {
        mCertName = certName;
        mCertId = certId;
    }

    public String getCertName() {
        return mCertName;
    }

    public String getCertId() {
        return mCertId;
    }
}
