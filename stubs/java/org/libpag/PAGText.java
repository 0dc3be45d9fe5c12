// Stand-in for libpag: the text data of a text layer.
package org.libpag;

public class PAGText {
    public float fontSize;
    public String text;
}
