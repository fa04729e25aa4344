/*
 * Flag flair with no behavior beyond Image.
 */
package com.branotor.branotor.datamanagement.badges;

class Flag extends Image {}
