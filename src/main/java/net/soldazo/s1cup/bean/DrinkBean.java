/*
 * Plain data holder for one drink preset: a name, a temperature kept as text, and an int flag.
 */
package net.soldazo.s1cup.bean;

public class DrinkBean {
    String drinkname;
    String drinktemper;
    /**
     * PresetAdapter treats 1 as the highlighted state and any other value, including the default
     * 0, as plain.
     */
    int isonitemclick;

    public int getIsonitemclick() {
        return isonitemclick;
    }

    public void setIsonitemclick(int isonitemclick) {
        this.isonitemclick = isonitemclick;
    }

    public String getDrinkname() {
        return drinkname;
    }

    public void setDrinkname(String drinkname) {
        this.drinkname = drinkname;
    }

    public String getDrinktemper() {
        return drinktemper;
    }

    public void setDrinktemper(String drinktemper) {
        this.drinktemper = drinktemper;
    }

    @Override
    public String toString() {
        return "DrinkBean{" +
                "drinkname='" + drinkname + '\'' +
                ", drinktemper='" + drinktemper + '\'' +
                ", isonitemclick=" + isonitemclick +
                '}';
    }
}
