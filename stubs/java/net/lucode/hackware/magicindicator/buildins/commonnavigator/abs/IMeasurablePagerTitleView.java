// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title view that knows where its content (e.g. its text) sits inside it. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
