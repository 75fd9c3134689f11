package net.soldazo.s1cup.bean;

/**
 * Holds one tea preset. TeaAdapter splits minute into minutes and seconds, so 90 shows as "1:30".
 */
public class TeaBean {
    String Teaname;
    long minute;

    @Override
    public String toString() {
        return "TeaBean{" +
                "Teaname='" + Teaname + '\'' +
                ", minute=" + minute +
                '}';
    }

    public String getTeaname() {
        return Teaname;
    }

    public void setTeaname(String teaname) {
        Teaname = teaname;
    }

    public long getMinute() {
        return minute;
    }

    public void setMinute(long minute) {
        this.minute = minute;
    }
}
