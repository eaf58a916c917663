/*
 * Serializable pair of flags, status and isCurrent, set by the constructor but public and so still
 * writable.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class SignDateBean implements Serializable {
    public boolean status;
    public boolean isCurrent;
    public SignDateBean(boolean status,boolean isCurrent){
      this.status=status;
      this.isCurrent=isCurrent;
    }
}
