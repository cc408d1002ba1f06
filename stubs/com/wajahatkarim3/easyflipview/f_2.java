// Stand-in for the EasyFlipView library's flip listener.
package com.wajahatkarim3.easyflipview;

public interface f_2 {
    void a(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide);
}
