package drasaria.tgprincipalapp;

/**
 * Logo upload: Splash_Image under the name Setting_List starts for "Upload new Logo". The screen
 * works from glbObj.upload, which Setting_List sets to "logo" first.
 */
public class Logo_Image extends Splash_Image {
}
