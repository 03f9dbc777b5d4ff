package app.communication;

/**
 * Content of the communication center screen, created by CommunicationCenterActivity: the e-mail
 * section (its folders, or the teaser that invites to add e-mail), the one section of the screen
 * that the code holds (its layout is communication_center_email_folders).
 */
public final class CommunicationCenterFragment extends EmailFoldersFragment {
}
