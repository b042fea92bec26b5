/*
 * Declares one method that receives an HMApplication and injects its dependencies.
 */
package com.lorratec.study;

public interface HMApplication_GeneratedInjector {
  void injectHMApplication(HMApplication HMApplication);
}
