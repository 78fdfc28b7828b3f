package com.google.android.gms.ads.f;

public interface d {
    void Q();

    void V();

    void W();

    /**
     * Overload of a taking an int; a(b_2) below is picked by argument type.
     */
    void a(int errCode);

    void a(b_2 rewardItem);

    void aa();

    void i();

    void j();
}
