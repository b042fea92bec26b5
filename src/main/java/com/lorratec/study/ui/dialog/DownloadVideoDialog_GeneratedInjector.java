/*
 * Declares injectDownloadVideoDialog, the one method that receives a DownloadVideoDialog to fill.
 */
package com.lorratec.study.ui.dialog;

public interface DownloadVideoDialog_GeneratedInjector {
  void injectDownloadVideoDialog(DownloadVideoDialog downloadVideoDialog);
}
