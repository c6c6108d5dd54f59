/*
 * Data holder for one list row: an icon resource id, a title, a description and a code string. All
 * four are set in the constructor and exposed through getters and setters.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

public class Milist {

    private int imageId;
    private String  choix , desc,uss;
    public Milist(int imageId, String choix, String desc, String uss) {
        this.imageId = imageId;
        this.choix = choix;
        this.desc = desc;
        this.uss = uss;
    }
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUssd() {
        return uss;
    }

    public void setUssd(String uss) {
        this.uss = uss;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getChoix() {
        return choix;
    }

    public void setChoix(String choix) {
        this.choix = choix;
    }
    @Override
    public String toString(){
        // Joins the three texts on separate lines and leaves out the icon id.
        return  choix + "\n" + desc + "\n" + uss;
    }

}
