package net.soldazo.s1cup.bean;

/**
 * Holds one tea preset and its time in seconds. TeaAdapter shows 90 as "1:30".
 */
public class TeaBean {
    String Teaname;
    long seconds;

    @Override
    public String toString() {
        return "TeaBean{" +
                "Teaname='" + Teaname + '\'' +
                ", seconds=" + seconds +
                '}';
    }

    public String getTeaname() {
        return Teaname;
    }

    public void setTeaname(String teaname) {
        Teaname = teaname;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }
}
