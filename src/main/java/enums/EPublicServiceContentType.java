/*
 * Maps public-service content types to integer codes and back: each constant holds its code,
 * ofType returns it, and prase turns a code into its constant.
 */
package enums;

public enum EPublicServiceContentType {
	NONE(-1),
	TEXT(0),
	IMAGE(1),
	TEXT_IMAGE(2),
	AUDIO(3),
	VIDEO(4),;
	
	private final int mType;

	EPublicServiceContentType(int type) {
		this.mType = type;
	}

	public int ofType () {
		return mType;
	}

	/**
	 * Codes outside 0 to 4 fall through to NONE, so prase(3) gives AUDIO and prase(9) gives NONE.
	 */
	public static EPublicServiceContentType prase(int mType) {
		EPublicServiceContentType type = NONE;
		
		switch (mType) {
		case 0: type = TEXT; break;
		case 1: type = IMAGE; break;
		case 2: type = TEXT_IMAGE; break;
		case 3: type = AUDIO; break;
		case 4: type = VIDEO; break;
		default: break;
		}
		
		return type;
	}
	
}
