/*
 * Declares the single injection entry point for a ScanActivity instance.
 */
package com.lorratec.study.ui;

public interface ScanActivity_GeneratedInjector {
  void injectScanActivity(ScanActivity scanActivity);
}
