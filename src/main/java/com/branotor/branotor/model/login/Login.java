/*
 * Login model that declares nothing of its own and only inherits from PBEModel.
 */
package com.branotor.branotor.model.login;

import com.branotor.branotor.model.common.PBEModel;

public class Login extends PBEModel {
}
