/*
 * Plain holder for eight public string fields with getters and setters. Because the fields are
 * public, callers can also read and write them directly. The setter for ImageTitleName is named
 * setImageTitleNamee, and callers must use that exact name. Nothing is validated or defaulted, so
 * each field stays null until it is set.
 */
package com.valrebex.bams.sales;

public class GetDataAdapter {
    public String Image360,ImageKode,ImageServerUrl,ImageTitleName,ImageJenis,ImageKat,ImageAlamat,ImageTitik;

    public String getImage360() {
        return Image360;
    }

    public void setImage360(String image360) {
        Image360 = image360;
    }

    public String getImageKode() {
        return ImageKode;
    }

    public void setImageKode(String imageKode) {
        ImageKode = imageKode;
    }

    public String getImageServerUrl() {
        return ImageServerUrl;
    }

    public void setImageServerUrl(String imageServerUrl) {
        this.ImageServerUrl = imageServerUrl;
    }

    public String getImageTitleName() {
        return ImageTitleName;
    }

    public void setImageTitleNamee(String imageTitleName) {
        this.ImageTitleName = imageTitleName;
    }


    public String getImageJenis() {
        return ImageJenis;
    }

    public void setImageJenis(String imageJenis) {
        ImageJenis = imageJenis;
    }

    public String getImageKat() {
        return ImageKat;
    }

    public void setImageKat(String imageKat) {
        ImageKat = imageKat;
    }

    public String getImageAlamat() {
        return ImageAlamat;
    }

    public void setImageAlamat(String imageAlamat) {
        ImageAlamat = imageAlamat;
    }

    public String getImageTitik() {
        return ImageTitik;
    }

    public void setImageTitik(String imageTitik) {
        ImageTitik = imageTitik;
    }
}
