// Stand-in for ScrollHandle (com.github.barteksc.pdfviewer): the type of PDFView.Configurator.scrollHandle(..);
// this app only passes null.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
