/*
 * Empty package-private class with no members and nothing callable.
 */
package com.lorratec.study;

class HMApplication_ComponentTreeDeps {
}
